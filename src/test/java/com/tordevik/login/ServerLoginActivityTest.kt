/*
 * Tests the SMS-code login screen and the account session against a UserServer instance. setUp
 * initialises UserPayManager, clears the local VIP data and logs out, so each test starts with no
 * user. The requestCode and login helpers drive the screen through its binding: they enter the
 * phone, ask for a code, read that code back from the server, then tick the agreement and submit.
 * The tests then check the session through UserTool, UserPayManager, UserSessionStore and the
 * ApiClient token, along with the cloud file calls made through SmsApi.
 */
package com.tordevik.login

import android.app.Activity
import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.test.core.app.ApplicationProvider
import app.api.SmsApi
import app.core.UserSessionStore
import app.net.JsonUtils
import app.network.ApiClient
import com.google.gson.reflect.TypeToken
import com.tordevik.servermodule.bean.BaseRespBean
import com.tordevik.servermodule.bean.UserExcelFilePage
import com.tordevik.userpay.SyncResult
import com.tordevik.userpay.UserPayManager
import com.tordevik.userpay.UserTool
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import userserver.UserServer
import java.io.File
import java.util.Date
import com.tordevik.maketable.activity.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerLoginActivityTest {
    /**
     * Assigned again in each setUp from UserServer.shared(), so every test reads codes and
     * accounts from the same shared server.
     */
    private lateinit var server: UserServer
    private val phone = "13812345678"
    /**
     * A separate number for the VIP test, so VIP stored on its account stays apart from the
     * account the other tests use.
     */
    private val vipPhone = "13812340000"

    @Before
    fun setUp() {
        server = UserServer.shared()
        // Runs before every test with the application context, two strings and a server URL. The
        // trailing callback is ignored.
        UserPayManager.init2(ApplicationProvider.getApplicationContext(), "tencent", "表格制作", "http://server.example:9001") {}
        // each test starts logged out, without VIP
        UserTool.updateLocalVipInfo(0, Date(0)) {}
        UserPayManager.logout()
    }

    /**
     * setup() resumes the activity, so its binding is ready for input at once.
     */
    private fun openLogin() = Robolectric.buildActivity(ServerLoginActivity::class.java).setup().get()

    /** Asks for a code on the login screen and returns the code the SMS carries. */
    private fun requestCode(activity: ServerLoginActivity, phone: String = this.phone): String {
        activity.binding.etUsername.setText(phone)
        activity.binding.tvCaptcha.performClick()
        // Polls until the code button shows its countdown suffix. The test takes that suffix as
        // the sign that the code request succeeded.
        waitUntil("code sent") { activity.binding.tvCaptcha.text.endsWith("s后重新获取") }
        assertEquals("验证码已发送，十分钟内有效", ShadowToast.getTextOfLatestToast())
        // The !! fails the test if the server issued no code for the phone.
        return server.lastCode(phone)!!
    }

    private fun login(phone: String = this.phone): ServerLoginActivity {
        val activity = openLogin()
        val code = requestCode(activity, phone)
        activity.binding.etCaptcha.setText(code)
        activity.binding.cbAgreement.isChecked = true
        activity.binding.btLogin.performClick()
        // A successful login is detected only by the activity finishing itself.
        waitUntil("logged in") { activity.isFinishing }
        return activity
    }

    @Test
    fun logInWithPhoneAndSmsCode() {
        login()
        val user = UserTool.getCurrentUser()!!
        assertEquals(phone, user.userName)
        assertEquals(phone, UserPayManager.userName)
        assertTrue(user.token.isNotEmpty())
        assertEquals(user.token, ApiClient.getToken())
        // a new account has no VIP
        assertEquals(0, user.vipGrade)
        // isVip reports false for a new account because setUp zeroed the local VIP grade and set
        // its expiry to epoch 0.
        assertFalse(UserPayManager.isVip())
        // the session is kept in prefs "UserSp"
        assertEquals(phone, UserSessionStore.getUserName())
        assertEquals(user.token, UserSessionStore.getUserToken())
    }

    @Test
    fun loginRefusesEmptyPhoneWrongCodeAndMissingAgreement() {
        val activity = openLogin()
        activity.binding.cbAgreement.isChecked = true
        activity.binding.etCaptcha.setText("123456")
        activity.binding.btLogin.performClick()
        // With the agreement ticked and a code typed, the empty phone is still rejected first.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        // Asking for a code runs the same phone check before any request is sent.
        activity.binding.tvCaptcha.performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        val code = requestCode(activity)
        // Chooses a code that can never match the real one. If the server sent 000000, the test
        // types 111111; for any other code it types 000000.
        activity.binding.etCaptcha.setText(if (code == "000000") "111111" else "000000")
        activity.binding.btLogin.performClick()
        waitUntil("refused") { ShadowToast.getTextOfLatestToast().startsWith("登录失败") }
        assertEquals("登录失败:验证码错误或已过期", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // While logged out, getCurrentUser still returns a user, but its userName is empty. Empty
        // fields therefore mean no one is logged in.
        assertEquals("", UserTool.getCurrentUser()!!.userName)

        // The correct code is refused too while the agreement box is unticked.
        activity.binding.cbAgreement.isChecked = false
        activity.binding.etCaptcha.setText(code)
        activity.binding.btLogin.performClick()
        assertEquals("请先阅读并同意隐私政策和用户协议", ShadowToast.getTextOfLatestToast())
        assertEquals("", UserTool.getCurrentUser()!!.userName)
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        val opened = mutableListOf<String>()
        // The callbacks record which page was requested instead of starting an activity.
        LoginNavigator.setCallbacks({ opened += "privacy" }, { opened += "user" })
        val tv = openLogin().binding.tvPrivacy
        val text = tv.text as Spanned
        // getSpans does not promise text order, so the spans are sorted by start offset before
        // they are matched to the two link texts.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《隐私政策》", "《用户协议》"), spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        spans.forEach { it.onClick(tv) }
        assertEquals(listOf("privacy", "user"), opened)
    }

    @Test
    fun logoutClearsTheUser() {
        login()
        UserPayManager.logout()
        val user = UserTool.getCurrentUser()!!
        assertEquals("", user.userName)
        assertEquals("", user.token)
        assertEquals("", UserPayManager.userName)
        // requests no longer carry the account's token
        assertNull(ApiClient.getToken())
        val api = ApiClient.getRetrofit().create(SmsApi::class.java)
        // Retrofit's body() is non-null only for a successful HTTP status. The rejected request
        // therefore arrives with a 401 code inside its JSON body.
        assertTrue(api.getExcelFiles(1, 120).execute().body()!!.string().contains("\"code\":401"))
    }

    @Test
    fun deregisterRemovesTheAccount() {
        login()
        assertTrue(server.hasUser(phone))
        var result: Pair<Boolean, String?>? = null
        // The test expects loadUserInfo to remove the server account, to report true with a
        // success message, and to log out locally.
        UserPayManager.loadUserInfo { ok, msg -> result = ok to msg }
        waitUntil("deregistered") { result != null }
        assertEquals(true to "注销成功", result)
        assertFalse(server.hasUser(phone))
        assertEquals("", UserTool.getCurrentUser()!!.userName)
        assertNull(ApiClient.getToken())
        // logged out, deregistering is refused before any request
        UserPayManager.loadUserInfo { ok, msg -> result = ok to msg }
        // No waitUntil is used here, because the refusal reaches the callback before loadUserInfo
        // returns.
        assertEquals(false to "请先登录账户", result)
    }

    @Test
    fun vipGoesToTheAccountAndComesBackAtLogin() {
        login(vipPhone)
        // 30 days is 2,592,000,000 ms, which is more than Int.MAX_VALUE (2,147,483,647). The 30L
        // keeps the product in Long.
        val until = Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)
        UserTool.updateLocalVipInfo(30, until) {}
        var sync: SyncResult? = null
        UserTool.updateCloudVipInfo(30, until) { sync = it }
        waitUntil("vip uploaded") { sync != null }
        // The VIP must reach the server account before the logout below, or the next login could
        // not restore it.
        assertEquals(SyncResult.CLOUD_SUCCESS, sync)
        // logging out of a VIP account leaves its VIP on the account, not on the phone
        UserPayManager.logout()
        // Logging out of this account is awaited, unlike in logoutClearsTheUser.
        waitUntil("logged out") { UserTool.getCurrentUser()!!.userName.isEmpty() }
        assertFalse(UserPayManager.isVip())
        login(vipPhone)
        assertTrue(UserPayManager.isVip())
        assertEquals(30, UserPayManager.vipGrade)
        // Both times are cut to whole seconds, so milliseconds lost on the trip to the server and
        // back do not fail the check.
        assertEquals(until.time / 1000, UserTool.getCurrentUser()!!.vipExpiration.time / 1000)
    }

    @Test
    fun cloudFileListShowsWhatWasUploaded() {
        login()
        val api = ApiClient.getRetrofit().create(SmsApi::class.java)
        val file = File.createTempFile("cloud", ".xlsx").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // The form field is named excelFile. The file name and the id 7 passed below are chosen by
        // the client.
        val part = MultipartBody.Part.createFormData("excelFile", "预算.xlsx", file.asRequestBody(MultipartBody.FORM))
        val saved = api.updateExcelFile(part, 7, "预算.xlsx").execute().body()!!.string()
        assertTrue(saved, saved.contains("\"code\":0"))

        val json = api.getExcelFiles(1, 120).execute().body()!!.string()
        // The TypeToken keeps the nested generic type, so Gson fills data as a UserExcelFilePage
        // rather than a map.
        val type = object : TypeToken<BaseRespBean<UserExcelFilePage?>?>() {}.type
        val page = JsonUtils.getGson().fromJson<BaseRespBean<UserExcelFilePage?>>(json, type).data!!
        // The total of 1 assumes this account held no cloud files before the upload.
        assertEquals(1, page.total)
        val item = page.excelFiles.single()
        assertEquals(7, item.id)
        assertEquals("预算.xlsx", item.showName)
        // The file URL is fetched with a new bare OkHttpClient, without the app's client or token.
        val bytes = okhttp3.OkHttpClient().newCall(Request.Builder().url(item.fileUrl).build()).execute().body!!.bytes()
        assertEquals(listOf<Byte>(1, 2, 3, 4), bytes.toList())

    }
}
