/*
 * Robolectric test that opens the main screen's "me" tab and checks where each of its rows leads.
 * It builds MainActivity, switches to the tab and checks the logged-out name label. It then clicks
 * each row in turn and reads the next started intent from the activity's shadow, which hands out
 * each recorded intent once, so every row's check sees only its own launch. The rows it ends with
 * do not open an app screen: one opens system settings, one opens the market, and two only show a
 * toast.
 */
package com.tordevik.maketable.screens

import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.my.infocollectionchecklist.activity.PersonalInfoCollectionChecklistActivity
import com.tordevik.login.ServerLoginActivity
import com.tordevik.maketable.R
import com.tordevik.maketable.activity.CgBoxActivity
import com.tordevik.maketable.activity.DeleteActivity
import com.tordevik.maketable.activity.FavoratActivity
import com.tordevik.maketable.activity.MainActivity
import com.tordevik.maketable.activity.MyDocumentsActivity
import com.tordevik.maketable.activity.ad.PolicyActivity
import com.tordevik.maketable.ad.PrivacyHelper
import com.tordevik.maketable.adActivity.KefuActivity
import com.tordevik.maketable.adActivity.OnActivity
import com.tordevik.maketable.adActivity.SuggestionActivity
import com.tordevik.maketable.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    @Test
    fun theMeTabRowsOpenTheirScreens() {
        // the user agreed to the privacy terms: the app sets up its SDKs and the pay/user side
        PrivacyHelper.initSdks(ApplicationProvider.getApplicationContext())
        // setup() runs create, start and resume, so the tab views exist and are bound before the
        // first click.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The label below reflects the user state set by the SDK start above, read only after the
        // posted work has run.
        click(main, R.id.ll_my)
        idle()
        assertEquals("登录/注册", main.findViewById<TextView>(R.id.tv_user_name).text.toString())
        // mapOf keeps insertion order, so rows are clicked top to bottom and the name label comes
        // last. Three rows share PolicyActivity, but their keys differ, so none of them is lost.
        val rows = mapOf(
            R.id.ll_my_doc to MyDocumentsActivity::class.java,
            R.id.ll_recycle_bin to DeleteActivity::class.java,
            R.id.ll_drafts to CgBoxActivity::class.java,
            R.id.ll_template_collection to FavoratActivity::class.java,
            R.id.ll_contact_service to KefuActivity::class.java,
            R.id.ll_feedback to SuggestionActivity::class.java,
            R.id.ll_about_us to OnActivity::class.java,
            R.id.ll_user_agreement to PolicyActivity::class.java,
            R.id.ll_privacy_policy to PolicyActivity::class.java,
            R.id.ll_tripartite to PolicyActivity::class.java,
            R.id.ll_personal_info to PersonalInfoCollectionChecklistActivity::class.java,
            R.id.sl_pay_vip to WXPayEntryActivity::class.java,
            R.id.tv_user_name to ServerLoginActivity::class.java,
        )
        for ((id, screen) in rows) {
            click(main, id)
            // The entry name is the failure message, so a broken row names its view id. The safe
            // calls turn "nothing started" into a mismatch against null instead of a crash.
            assertEquals(main.resources.getResourceEntryName(id), screen.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
        click(main, R.id.ll_system_permission_settings)
        // No component is checked here, only the settings action, because the intent targets a
        // system screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)
        click(main, R.id.ll_comment)
        // The rate row builds a view intent on a market URI made from the package id.
        val market = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=com.tordevik.maketable", market.dataString)
        // With no login, the logout row only shows a toast and starts nothing.
        click(main, R.id.tv_logout)
        assertEquals("你未登录请先登录", ShadowToast.getTextOfLatestToast())
        click(main, R.id.ll_clear_cache)
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast())
    }
}
