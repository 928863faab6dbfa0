/*
 * Checks PolicyActivity's three pages. open starts each page the way the app does: it runs the
 * start helper on a plain Activity and builds PolicyActivity from the intent that helper started,
 * so the same extras are used. The privacy policy is fetched through the URL in the server's
 * privacy_policy row, displayed, and cached as HTML under online_info_module_cache. A row with a
 * matching version makes the page show the cached file instead. With no row at all, the page falls
 * back to built-in text.
 */
package com.tordevik.maketable.activity.ad

import android.app.Activity
import android.view.View
import android.widget.TextView
import cloudbase.CloudBaseServer
import com.google.gson.JsonObject
import com.tordevik.maketable.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import com.tordevik.maketable.activity.waitUntil

@RunWith(RobolectricTestRunner::class)
class PolicyActivityTest {
    private lateinit var server: CloudBaseServer

    @Before
    fun setUp() {
        // The server instance is shared, so setRows changes what later requests in this test
        // receive.
        server = CloudBaseServer.shared()
    }

    /** Opens the page the way a screen does: its launcher, then the Intent it started. */
    private fun open(launcher: (Activity) -> Unit): PolicyActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        launcher(from)
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(PolicyActivity::class.java, intent).setup().get()
    }

    private fun PolicyActivity.title() = findViewById<TextView>(R.id.tv_title).text.toString()
    private fun PolicyActivity.content() = findViewById<TextView>(R.id.tv_content).text.toString()

    @Test
    fun privacyPolicyIsFetchedOnlineThenReadFromTheCache() {
        val page = open { PolicyActivity.startPrivacyPolicy(it) }
        assertEquals("隐私政策", page.title())
        // The policy text arrives asynchronously; the test waits for a phrase from the fetched
        // document.
        waitUntil("online policy") { page.content().contains("2026年12月版") }
        // The progress view is hidden once the text is shown.
        assertEquals(View.GONE, page.findViewById<View>(R.id.cl_progress).visibility)
        val cached = File(page.cacheDir, "online_info_module_cache/PrivacyPolicy.html")
        assertTrue(cached.readText().contains("2026年12月版"))

        // same version on the server: the cached text is shown, its document is not fetched again
        server.setRows("privacy_policy", listOf(JsonObject().apply {
            // The cached file is rewritten below with text no fetch would return, so seeing that
            // text proves the cache was used.
            addProperty("channel", "tencent"); addProperty("version", 2); addProperty("url", server.url() + "gone")
        }))
        // The tags are not shown; the page displays only the text inside them.
        cached.writeText("<b>缓存的隐私政策</b>")
        val again = open { PolicyActivity.startPrivacyPolicy(it) }
        waitUntil("cached policy") { again.content() == "缓存的隐私政策" }
    }

    @Test
    fun privacyPolicyFallsBackToTheBuiltInTextWhenTheServerHasNoRow() {
        // An empty table means no policy row can be found.
        server.setRows("privacy_policy", emptyList())
        val page = open { PolicyActivity.startPrivacyPolicy(it) }
        waitUntil("default policy") { page.content().startsWith("隐私政策") }
        // The fallback is the built-in policy text, which starts with its title.
        assertTrue(page.content().contains("示例网络服务集团"))
    }

    @Test
    fun userAgreementAndThirdPartyPagesShowTheirTexts() {
        // The agreement and third-party pages show their text as soon as they open, so no waiting
        // is needed.
        val agreement = open { PolicyActivity.startUserAgreement(it) }
        assertEquals("用户协议", agreement.title())
        assertTrue(agreement.content().contains("服务内容"))
        val share = open { PolicyActivity.startTripartite(it) }
        assertEquals("第三方信息共享清单", share.title())
        assertTrue(share.content().contains("百度移动统计SDK"))
    }
}
