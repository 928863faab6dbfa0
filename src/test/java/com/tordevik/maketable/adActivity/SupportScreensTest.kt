/*
 * Walks the customer-service, about and settings screens. The customer-service test copies
 * contacts and opens the chat while logged out. The about tests open the policies and, after a
 * login against the shared UserServer, delete the account through a confirm dialog. The settings
 * test stores the ad switch through AdSettings and opens the app's system page. Settings such as
 * the phone type or the ad flag are read when an activity is built, so they are set before
 * building the next one.
 */
package com.tordevik.maketable.adActivity

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.util.CustomerServicePrefs
import com.meiqia.meiqiasdk.activity.MQConversationActivity
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.tordevik.maketable.R
import com.tordevik.maketable.activity.ad.PolicyActivity
import com.tordevik.login.ServerLoginActivity
import com.tordevik.maketable.ad.AdSettings
import com.tordevik.maketable.ad.PrivacyHelper
import com.tordevik.userpay.UserPayManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import userserver.UserServer
import com.tordevik.maketable.activity.waitUntil

@RunWith(RobolectricTestRunner::class)
class SupportScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Reads the first clip item as text, and the !! fails the test if nothing was copied.
     */
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun customerServiceCopiesTheContactsAndOpensTheChatWithoutIdentityWhenLoggedOut() {
        // Phone type 1 shows the phone row and type 0 hides it; the value is read when the
        // activity is created.
        CustomerServicePrefs.setPhoneType(1)
        val kefu = Robolectric.buildActivity(KefuActivity::class.java).setup().get()
        assertEquals("13800000002", kefu.findViewById<TextView>(R.id.tv_phone).text.toString())
        // The mail and phone rows each copy their value, and the second copy replaces the first on
        // the clipboard.
        kefu.findViewById<View>(R.id.mail).performClick()
        assertEquals("feedback@support.example", clip())
        kefu.findViewById<View>(R.id.phone).performClick()
        assertEquals("13800000002", clip())
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast())
        kefu.findViewById<View>(R.id.sl_online).performClick()
        val chat = shadowOf(kefu).nextStartedActivity
        assertEquals(MQConversationActivity::class.java.name, chat.component!!.className)
        // While logged out, the chat intent carries an empty client-info map, so no user details
        // are passed to the chat.
        assertTrue((chat.getSerializableExtra(MQIntentBuilder.CLIENT_INFO) as Map<*, *>).isEmpty())

        CustomerServicePrefs.setPhoneType(0)
        val hidden = Robolectric.buildActivity(KefuActivity::class.java).setup().get()
        // A new activity is built because the type is read at creation, and the whole row is GONE,
        // not just the number.
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.rl_phone).visibility)
    }

    @Test
    fun aboutShowsNameAndVersionOpensThePoliciesAndRefusesDeletionWhenLoggedOut() {
        val about = Robolectric.buildActivity(OnActivity::class.java).setup().get()
        assertEquals("表格制作", about.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("1.0.0", about.findViewById<TextView>(R.id.tv_version).text.toString())
        about.findViewById<View>(R.id.ll_yinsi).performClick()
        // Both policy rows open PolicyActivity, and nextStartedActivity takes each intent off in
        // turn.
        assertEquals(PolicyActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
        about.findViewById<View>(R.id.ll_user).performClick()
        assertEquals(PolicyActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
        about.findViewById<View>(R.id.ll_zhuxiao).performClick()
        // With no account, deletion stops at this toast and shows no dialog.
        assertEquals("您当前未登录账号", ShadowToast.getTextOfLatestToast())
        about.findViewById<View>(R.id.ib_back).performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun aboutDeletesTheLoggedInAccountAfterConfirming() {
        val server = UserServer.shared()
        // SDKs are initialised through PrivacyHelper before the login screen is built.
        PrivacyHelper.initSdks(app)
        val login = Robolectric.buildActivity(ServerLoginActivity::class.java).setup().get()
        login.binding.etUsername.setText("13700001111")
        // Asks the server for a code and waits until it holds one for this number; that code is
        // typed in next.
        login.binding.tvCaptcha.performClick()
        waitUntil("code sent") { server.lastCode("13700001111") != null }
        login.binding.etCaptcha.setText(server.lastCode("13700001111"))
        login.binding.cbAgreement.isChecked = true
        login.binding.btLogin.performClick()
        // The login activity finishes on success, so the about screen built next sees a logged-in
        // user.
        waitUntil("logged in") { login.isFinishing }

        val about = Robolectric.buildActivity(OnActivity::class.java).setup().get()
        about.findViewById<View>(R.id.ll_zhuxiao).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("如果您是VIP用户注销账号后您的VIP信息会丢失！", shadowOf(confirm).message.toString())
        // Confirming sends the delete, and its result toast arrives asynchronously, hence the
        // wait.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("deleted") { ShadowToast.getTextOfLatestToast() == "注销账号成功" }
        assertFalse(server.hasUser("13700001111"))
        // After deletion the server no longer has the user, and the local user name is empty.
        assertEquals("", UserPayManager.userName)
    }

    @Test
    fun settingsKeepTheAdSwitchAndOpenTheSystemPage() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val switch = settings.findViewById<Switch>(R.id.set_2)
        assertTrue(switch.isChecked)                       // a missing flag reads as on
        // A click turns the switch off and stores "personal2" as false, and a newly built settings
        // screen reads it back unchecked.
        switch.performClick()
        assertFalse(AdSettings.getFlag(app, "personal2"))
        assertFalse(Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            .findViewById<Switch>(R.id.set_2).isChecked)
        assertTrue(settings.findViewById<TextView>(R.id.text2).text.startsWith("程序化（个性化）广告"))
        // set_3 opens the system app-details page for this package.
        settings.findViewById<View>(R.id.set_3).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.parse("package:com.tordevik.maketable"), intent.data)
    }
}
