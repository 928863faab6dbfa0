/*
 * Covers SplashActivity's first-launch consent flow and where each outcome leads. setUp gets the
 * shared CloudBaseServer and UserServer before each test, so the app's config and user requests
 * have servers to answer. dialog() returns Robolectric's most recently shown dialog, so after each
 * click the helpers act on whichever dialog that click brought up. Refusing leads to a second
 * prompt that can reopen consent or exit. Agreeing stores acceptance and the fetched ad config,
 * then opens WXPayEntryActivity after a delay. An earlier acceptance skips the dialog, and a VIP
 * user goes to MainActivity.
 */
package com.tordevik.maketable.activity

import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.util.CustomerServicePrefs
import cloudbase.CloudBaseServer
import com.tordevik.maketable.R
import com.tordevik.maketable.activity.ad.PolicyActivity
import com.tordevik.maketable.ad.AdSettings
import com.tordevik.maketable.ad.PrivacyHelper
import com.tordevik.maketable.wxapi.WXPayEntryActivity
import com.tordevik.userpay.UserTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import userserver.UserServer
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var server: CloudBaseServer
    /**
     * Evaluated once per test instance; JUnit creates a new instance for each test.
     */
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each read opens the "data" preferences the splash screen writes to.
     */
    private val data get() = app.getSharedPreferences("data", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        server = CloudBaseServer.shared()
        UserServer.shared()
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text
    /**
     * Clicks the view with that id in the given dialog; the title, text, ok and cancel views are
     * all read as TextViews.
     */
    private fun click(dialog: Dialog, id: Int) = dialog.findViewById<TextView>(id).performClick()

    @Test
    fun firstLaunchShowsTheConsentDialogWithItsPolicyLinks() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val consent = dialog()
        assertTrue(consent.isShowing)
        assertEquals("表格制作", consent.text(R.id.tv_title).toString())
        val text = consent.text(R.id.tv_text) as Spanned
        // Collects every ClickableSpan in the consent text and maps each to the text it covers, so
        // the list below checks both which phrases are links and their order.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(listOf("《隐私政策》", "《用户协议》"),
            links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // Calls the span's handler directly with the text view as the widget; this starts
        // PolicyActivity, and nextStartedActivity takes that intent off the queue.
        links[0].onClick(consent.findViewById(R.id.tv_text))
        val policy = shadowOf(splash).nextStartedActivity
        assertEquals(PolicyActivity::class.java.name, policy.component!!.className)
        links[1].onClick(consent.findViewById(R.id.tv_text))
        assertEquals(PolicyActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // Following the policy links does not count as agreeing.
        assertFalse(AdSettings.isRuleAccepted(app))
    }

    @Test
    fun refusingOffersToReadAgainOrExit() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Cancelling the consent dialog brings up the second prompt instead of closing the app.
        click(dialog(), R.id.tv_cancel)
        val second = dialog()
        assertEquals("温馨提示", second.text(R.id.tv_title).toString())
        click(second, R.id.tv_ok)                      // view again: the consent dialog returns
        assertTrue(dialog().text(R.id.tv_text).contains("《隐私政策》"))
        // Refusing again brings the second prompt back, and cancelling that prompt exits.
        click(dialog(), R.id.tv_cancel)
        click(dialog(), R.id.tv_cancel)                // exit
        assertTrue(splash.isFinishing)
        assertFalse(AdSettings.isRuleAccepted(app))
        // Exiting starts no other screen.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun agreeingStoresTheAdConfigThenOpensThePayScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        click(dialog(), R.id.tv_ok)
        assertTrue(AdSettings.isRuleAccepted(app))
        // The version name is stored as soon as the user agrees, before any network reply.
        assertEquals("1.0.0", data.getString("LastVersionName", ""))
        // The ad config comes from the server asynchronously; isAd turns true once it has been
        // stored.
        waitUntil("ad config") { data.getBoolean("isAd", false) }
        assertEquals("1.0.0", data.getString("version", ""))
        assertTrue(data.getBoolean("commit", false))
        // The stored customer-service phone type reads 1 once the config has been handled.
        assertEquals(1, CustomerServicePrefs.getPhoneType())
        // Moves the looper clock two seconds forward so the delayed navigation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(WXPayEntryActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aLaterLaunchSkipsTheDialog() {
        // Marks the rules as already accepted, the state a later launch starts from.
        AdSettings.acceptRule(app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A null latest dialog means no dialog was shown during this launch.
        assertNull(ShadowDialog.getLatestDialog())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(WXPayEntryActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVipGoesStraightToTheMainScreen() {
        AdSettings.acceptRule(app)
        PrivacyHelper.initSdks(app)
        // Sets local VIP info with an expiry 86,400,000 ms (one day) ahead; finally resets it to 0
        // and Date(0) so later tests do not see a VIP.
        UserTool.updateLocalVipInfo(30, Date(System.currentTimeMillis() + 86_400_000L)) {}
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        } finally {
            UserTool.updateLocalVipInfo(0, Date(0)) {}
        }
    }
}
