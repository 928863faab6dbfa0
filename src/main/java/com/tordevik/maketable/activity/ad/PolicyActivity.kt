/*
 * Picks one of three documents by the int extra that the start helpers put in, sets the title and
 * asks OnlineInfoServiceImpl for the text. The callback passed to the service turns the result's
 * content into a string. Both success and error end in show, which posts to the UI thread, hides
 * the progress view and renders the text as HTML. A missing or unknown type falls back to the
 * privacy policy.
 */
package com.tordevik.maketable.activity.ad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.tordevik.maketable.R
import com.tordevik.onlineinfomodule.ResultCallback
import com.tordevik.onlineinfomodule.impl.OnlineInfoServiceImpl

/**
 * Shows the privacy policy (online, cached), the user agreement or the third-party sharing list.
 */
class PolicyActivity : AppCompatActivity() {
    companion object {
        private const val EXTRA_TYPE = "policy_type"
        const val TYPE_PRIVACY_POLICY = 0
        const val TYPE_USER_AGREEMENT = 1
        const val TYPE_TRIPARTITE = 2

        @JvmStatic
        fun startPrivacyPolicy(activity: Activity) = start(activity, TYPE_PRIVACY_POLICY)

        @JvmStatic
        fun startUserAgreement(activity: Activity) = start(activity, TYPE_USER_AGREEMENT)

        @JvmStatic
        fun startTripartite(activity: Activity) = start(activity, TYPE_TRIPARTITE)

        private fun start(activity: Activity, type: Int) {
            activity.startActivity(Intent(activity, PolicyActivity::class.java).putExtra(EXTRA_TYPE, type))
        }
    }

    private lateinit var tvContent: TextView
    private lateinit var clProgress: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy)
        tvContent = findViewById(R.id.tv_content)
        clProgress = findViewById(R.id.cl_progress)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val title = findViewById<TextView>(R.id.tv_title)
        val service = OnlineInfoServiceImpl()
        when (intent.getIntExtra(EXTRA_TYPE, TYPE_PRIVACY_POLICY)) {
            TYPE_USER_AGREEMENT -> {
                title.text = "用户协议"
                service.showUserAgreement(TextCallback { it.content })
            }
            TYPE_TRIPARTITE -> {
                title.text = "第三方信息共享清单"
                service.showThirdPartyShare(TextCallback { it.content })
            }
            else -> {
                title.text = "隐私政策"
                service.showPrivacyPolicy(TextCallback { it.content })
            }
        }
    }

    /** Results may arrive on a worker thread; on error the message is the built-in text. */
    private inner class TextCallback<T>(private val text: (T) -> String?) : ResultCallback<T> {
        /**
         * text picks the string out of the result; each call site above reads its content field.
         */
        override fun onSuccess(data: T) = show(text(data))
        /**
         * The error message itself is rendered in place of the document, so a null message leaves
         * the page empty.
         */
        override fun error(message: String?, e: Throwable?) = show(message)
    }

    private fun show(text: String?) {
        runOnUiThread {
            // Drops a result that arrives after the activity is destroyed.
            if (isDestroyed) return@runOnUiThread
            clProgress.visibility = View.GONE
            // Legacy mode separates block elements with blank lines; a null text renders as empty.
            tvContent.text = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }
}
