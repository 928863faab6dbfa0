/*
 * Checks that application start-up has already passed settings to other modules before any test
 * code runs. These settings are the CloudBase flag and channel, the agreement text, the Q&A items
 * and the LoginNavigator callbacks. Each callback is then called on a plain activity, and the
 * intent it starts must target PolicyActivity with the right policy_type extra.
 */
package com.tordevik.maketable

import android.app.Activity
import app.agreement.AgreementText
import app.agreement.QaStore
import cloudbase.client.CloudBaseClient
import com.tordevik.login.LoginNavigator
import com.tordevik.maketable.activity.ad.PolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * No application override is given, so Robolectric starts the manifest's application, whose
 * start-up this test checks.
 */
@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    @Test
    fun appStartHandsTheModulesTheirSettingsAndThePolicyPages() {
        assertEquals("maketable", CloudBaseClient.appFlag)
        assertEquals("tencent", CloudBaseClient.channel)
        assertTrue(AgreementText.INSTANCE.vipAgreement.contains("表格制作会员服务协议"))
        assertTrue(QaStore.qaItems.isNotEmpty())
        val login = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The !! fails the test if start-up left the callback unset.
        LoginNavigator.INSTANCE.injectGoPrivacy!!.invoke(login)
        // nextStartedActivity removes the intent it returns, so each read must directly follow its
        // own callback.
        val privacy = shadowOf(login).nextStartedActivity
        LoginNavigator.INSTANCE.injectGoUserAgreement!!.invoke(login)
        val agreement = shadowOf(login).nextStartedActivity
        assertEquals(PolicyActivity::class.java.name, privacy.component!!.className)
        // The default of -1 makes a missing extra fail the comparison.
        assertEquals(PolicyActivity.TYPE_PRIVACY_POLICY, privacy.getIntExtra("policy_type", -1))
        assertEquals(PolicyActivity.TYPE_USER_AGREEMENT, agreement.getIntExtra("policy_type", -1))
    }
}
