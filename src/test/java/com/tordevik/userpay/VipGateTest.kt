/*
 * Tests the VIP permission gate and the free-use counter. Setup saves a non-VIP user and clears
 * PayCommentProb's cached roll. Each test then sets the weights that decide whether a denied check
 * opens the pay screen or the comment dialog. The last test checks that each feature has its own
 * single free use.
 */
package com.tordevik.userpay

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.core.UserSessionStore
import com.my.probabilitymodule.R
import com.my.probabilitymodule.paycomment.PayCommentProb
import com.my.probabilitymodule.paycomment.ui.PayCommentDialog
import com.tordevik.servermodule.bean.UserBean
import feature.FeatureGate
import feature.FeatureType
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
import org.robolectric.util.ReflectionHelpers
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class VipGateTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: Activity

    @Before
    fun setUp() {
        UserSessionStore.init(app)
        UserSessionStore.saveUser(UserBean("", "", 0, Date(0), 0.0, 0.0))
        UserTool.initialize(app)
        // a new launch: the probabilities are rolled once per process
        ReflectionHelpers.setStaticField(PayCommentProb::class.java, "channelName", null)
        ReflectionHelpers.setStaticField(PayCommentProb::class.java, "cachedType", null)
        // The gate's launches and dialogs are checked against this host activity.
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @Test
    fun vipSetInTestCodePassesWithoutAsking() {
        PayCommentProb.configure(app, 1f, 0f, "tencent")
        // The expiry is one day after now, which makes this user VIP, and UserTool is re-read
        // below to pick it up.
        UserSessionStore.saveUser(UserBean("t", "13900000000", 365, Date(System.currentTimeMillis() + 86_400_000), 0.0, 0.0))
        UserTool.initialize(app)
        assertTrue(VipPermission.checkPermission())
        // A VIP user is let through with no dialog and no launch, whatever the weights say.
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun commentTrialShowsTheDialogAndACommentUnlocks() {
        // With the first weight at 0 and the second at 1, the denied check shows the comment
        // dialog instead of the pay screen.
        PayCommentProb.configure(app, 0f, 1f, "tencent")
        assertFalse(VipPermission.checkPermission())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PayCommentDialog && dialog.isShowing)
        dialog.findViewById<View>(R.id.iv_comment).performClick()
        // Tapping comment opens the market page for this package, and afterwards the gate allows
        // access.
        assertEquals("market://details?id=" + app.packageName, shadowOf(host).nextStartedActivity.dataString)
        assertTrue(VipPermission.checkPermission())
    }

    @Test
    fun freeUseIsSpentAfterOneUseOfEachFeature() {
        assertTrue(FeatureGate.checkFeature(FeatureType.ExportPDF).first)
        FeatureGate.recordFeatureUse(FeatureType.ExportPDF)
        // After one recorded use, PDF export is refused with its message, while print preview,
        // which has its own count, is still allowed.
        assertEquals(Pair(false, "导出PDF的免费次数已用完，开通会员后可无限使用"), FeatureGate.checkFeature(FeatureType.ExportPDF))
        assertTrue(FeatureGate.checkFeature(FeatureType.PrintPreview).first)
    }
}
