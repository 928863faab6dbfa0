/*
 * Runs a phone-number login screen that signs in with either an SMS code or a password typed into
 * the same input field. onCreate sets up the layout, fills in the agreement text and attaches the
 * click handlers. The send-code button posts a request through Retrofit and then starts a
 * 60-second countdown on itself. The login button passes the number and the code or password to
 * UserPayManager. loginType is the one piece of mutable state, and both the toggle and the login
 * handlers read it.
 */
package com.tordevik.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.tordevik.servermodule.bean.BaseRespBean
import com.tordevik.userpay.UserPayManager
import app.net.JsonUtils
import app.network.ApiClient
import app.network.SendCodeCallback
import androidx.annotation.Keep
import app.api.SmsApi
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.tordevik.login.databinding.ActivityServerLoginBinding

@Keep
class ServerLoginActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun go(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    ServerLoginActivity::class.java
                )
            )
        }
    }

    /**
     * Flipped only by tvChangeLoginType; the login handler reads it to decide whether etCaptcha
     * holds a code or a password.
     */
    var loginType = LoginType.CAPTCHA
    val binding by lazy { ActivityServerLoginBinding.inflate(layoutInflater) }
    /**
     * Created lazily on first use and reused afterwards, so repeated sends call start on the same
     * timer.
     */
    private val smsCountDownTimer by lazy {
        SmsCountDownTimer(
            binding.tvCaptcha, 60 * 1000, 1000
        )
    }

    /**
     * A number that satisfies the phone pattern but skips the network call in the send-code
     * handler.
     */
    private val TEST_NUMBER = "13900000000"

    private fun handleClick() {
            binding.ibBack.setOnClickListener {
                finish()
            }
            binding.tvCaptcha.setOnClickListener {
                // Unlike the login handler, this value is not trimmed, so a surrounding space
                // makes the pattern check fail.
                val phoneNumber = binding.etUsername.text.toString()
                if (!isPhoneNumberValid(phoneNumber)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // this number gets no real SMS request, only the countdown
                if(phoneNumber==TEST_NUMBER){
                    Toast.makeText(this, "验证码已发送，十分钟内有效", Toast.LENGTH_SHORT)
                        .show()
                    smsCountDownTimer.start()
                    return@setOnClickListener
                }
                ApiClient.createRepository()
                val callBack=SmsCallback()
                // The response is checked in order: HTTP status, then a non-null body, then Gson
                // parsing, then a business code of zero. Each failure ends the handler after one
                // onError call.
                ApiClient.getRetrofit().create(SmsApi::class.java).sendCode(phoneNumber, 0).enqueue(
                    object :Callback<ResponseBody>{
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            callBack.onError(t.message, "发送请求失败")
                        }

                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            if (!response.isSuccessful) {
                                callBack.onError(null, "请求结果失败")
                                return
                            }
                            val resp = response.body()
                            if (resp == null) {
                                callBack.onError(null, "响应体为空")
                                return
                            }
                            val itemType = object : TypeToken<BaseRespBean<String>?>() {}.type
                            // The raw text is read once and kept so it can go into the parse-error
                            // message.
                            val json = resp.string()
                            val data: BaseRespBean<String>
                            try {
                                data = JsonUtils.getGson().fromJson(json, itemType)
                            } catch (e: Exception) {
                                callBack.onError(json, "解析数据失败:" + json)
                                return
                            }
                            // A parsed reply with a non-zero code counts as a failure, and the
                            // server's own msg is shown.
                            if (data.code != 0) {
                                callBack.onError(json, data.msg)
                                return
                            }
                            callBack.onSuccess(data.data)
                        }

                    }
                )
            }
            binding.btLogin.setOnClickListener {
                // The agreement checkbox is checked before any other input.
                if (!binding.cbAgreement.isChecked) {
                    Toast.makeText(this, "请先阅读并同意隐私政策和用户协议", Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }
                val phoneNumber = binding.etUsername.text.toString().trim()
                val captcha = binding.etCaptcha.text.toString().trim()
                if (!isPhoneNumberValid(phoneNumber)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // An empty field stops the login, and the toast wording depends on the current
                // mode.
                if (captcha.isEmpty()) {
                    when (loginType) {
                        LoginType.PASSWORD -> {
                            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show()
                        }

                        LoginType.CAPTCHA -> {
                            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
                        }
                    }
                    return@setOnClickListener
                }
                var pwd: String? = null
                var code: String? = null
                // Exactly one of pwd and code becomes non-null, chosen by loginType, and the other
                // stays null for UserPayManager.login.
                when (loginType) {
                    LoginType.PASSWORD -> {
                        pwd = captcha
                    }

                    LoginType.CAPTCHA -> {
                        code = captcha
                    }
                }
                // On success the screen closes. Otherwise the message from the callback is
                // appended to the failure toast.
                UserPayManager.login(phoneNumber, pwd, code) { success, msg ->
                    if (success)
                        finish()
                    else
                        Toast.makeText(this, "登录失败:" + msg, Toast.LENGTH_SHORT)
                            .show()
                }
            }
            binding.tvChangeLoginType.setOnClickListener {
                // Switches between the two modes. Code mode shows the send button and asks for a
                // code. Password mode hides the button, and the label always offers the other
                // mode.
                when (loginType) {
                    LoginType.PASSWORD -> {
                        loginType = LoginType.CAPTCHA
                        binding.tvCaptcha.visibility = View.VISIBLE
                        binding.etCaptcha.hint = "请输入验证码"
                        binding.tvChangeLoginType.text =
                            "密码登录"
                    }

                    LoginType.CAPTCHA -> {
                        loginType = LoginType.PASSWORD
                        binding.tvCaptcha.visibility = View.GONE
                        binding.etCaptcha.hint = "请输入密码"
                        binding.tvChangeLoginType.text =
                            "验证码登录"
                    }
                }
            }
    }

    /**
     * Gets the result of the send-code request and shows it to the user through toasts on this
     * activity.
     */
    private inner class SmsCallback : SendCodeCallback<String> {
        override fun onError(message:String?,error: String) {
            Toast.makeText(this@ServerLoginActivity, "发送验证码失败:" + error, Toast.LENGTH_SHORT)
                .show()
        }

        override fun onSuccess(uid: String?) {
            if (uid == null) {
                Toast.makeText(this@ServerLoginActivity, "验证码已发送，十分钟内有效", Toast.LENGTH_SHORT)
                    .show()
                smsCountDownTimer.start()
            }
        }
    }

    private fun isPhoneNumberValid(phoneNumber: String): Boolean {
        // Accepts exactly 11 digits, starting with 1 and then a digit from 3 to 9. For example,
        // 13900000000 passes, while 12900000000 and a 10-digit number fail.
        val regex = "^1[3-9]\\d{9}$"
        return phoneNumber.matches(regex.toRegex())
    }

    private fun loadAgreement() {
        val linkTextColor = Color.parseColor("#3EAB46")
        val highLightColor = Color.parseColor("#3EAB46")
        val ssb = SpannableStringBuilder()
        val userAgreement =
            "我已阅读并同意《隐私政策》和《用户协议》"
        ssb.append(userAgreement)
        // In the 20-character text the first 《 is at index 7, so the span covers indices 7 to 12,
        // which is the six characters 《隐私政策》.
        val userAgreementStartIndex = userAgreement.indexOf("《", 0, false)
        // The click is handed to whatever action LoginNavigator holds, and nothing happens when it
        // is null.
        val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val injectGoPrivacy = LoginNavigator.INSTANCE.injectGoPrivacy
                injectGoPrivacy?.invoke(
                    this@ServerLoginActivity
                )
            }

            // Paints the link in the green colour without an underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkTextColor
                ds.isUnderlineText = false
            }
        }
        ssb.setSpan(
            privacyClickableSpan,
            userAgreementStartIndex,
            userAgreementStartIndex + 6,
            0
        )

        val userProtocolClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val injectGoUserAgreement = LoginNavigator.INSTANCE.injectGoUserAgreement
                injectGoUserAgreement?.invoke(
                    this@ServerLoginActivity
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkTextColor
                ds.isUnderlineText = false
            }
        }
        // The last 《 is at index 14, so the span covers 14 to 19, which is 《用户协议》 up to the end of
        // the text.
        ssb.setSpan(
            userProtocolClickableSpan,
            userAgreement.lastIndexOf("《"),
            userAgreement.lastIndexOf("《") + 6,
            0
        )

        // LinkMovementMethod is what makes the ClickableSpans respond to taps in this TextView.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacy.setText(ssb, TextView.BufferType.SPANNABLE)
        binding.tvPrivacy.highlightColor = highLightColor
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views are shown first, and only then are the agreement text filled in and the click
        // handlers attached to them.
        setContentView(binding.root)
        ImmersionBar.with(
            this
        )
            .statusBarDarkFont(true)
            .init()
        loadAgreement()
        handleClick()
    }

    override fun onDestroy() {
        // Stops pending ticks so the timer no longer writes to the button after the activity is
        // destroyed.
        smsCountDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * Turns the given TextView into a countdown label. It cannot be clicked while ticks run and
     * becomes clickable again at the end.
     */
    internal class SmsCountDownTimer(
        private val mTextView: TextView,
        millisInFuture: Long, countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            mTextView.text = "重新获取"
            mTextView.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // This runs on every tick because setting a click listener marks the view clickable
            // again.
            mTextView.isClickable = false
            // Whole seconds left are shown. For example, 59400 ms gives 59 and the label reads
            // 59s后重新获取.
            mTextView.text = (millisUntilFinished / 1000).toString() + "s后重新获取"
        }
    }
}
