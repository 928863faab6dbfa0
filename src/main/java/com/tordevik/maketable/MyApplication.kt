/*
 * Sets up app-wide services once when the process starts. It first stores itself in a static
 * field, then initializes, in a fixed order: context and activity tracking, the database, the
 * cloud client and online config, the coupon timer, statistics, the feature gate and dialog
 * styling. It also wires login callbacks to the policy screens. Ad SDKs start only after the ad
 * rule has been accepted.
 */
package com.tordevik.maketable

import agreement.AgreementSource
import app.agreement3.VipAgreement
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import appcontext.AppContextHolder
import cloudbase.client.CloudBaseClient
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.style.MaterialStyle
import com.tordevik.login.LoginNavigator
import com.tordevik.maketable.activity.ad.PolicyActivity
import com.tordevik.maketable.ad.AdSettings
import com.tordevik.maketable.ad.AdTimeHelper
import com.tordevik.maketable.ad.PrivacyHelper
import com.tordevik.maketable.model.DatabaseManager
import com.tordevik.onlineinfomodule.OnlineInfoConfig
import app.core.ActivityTracker
import app.coupon.CouponTimer
import feature.FeatureGate
import stat.StatHelper

class MyApplication : Application() {
    companion object {
        /**
         * Set only in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var context: Application
            private set

                /**
                 * Used as one of the login navigator callbacks set in onCreate.
                 */
                fun openUserAgreement(activity: Activity) {
                    PolicyActivity.startUserAgreement(activity)
                }

                fun openPrivacyPolicy(activity: Activity) {
                    PolicyActivity.startPrivacyPolicy(activity)
                }

    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so later steps, including the ad branch, can read the companion context.
        context = this
        AppContextHolder.init(this)
        ActivityTracker.register(this)
        DatabaseManager.getInstance().init(this)
        CloudBaseClient.configure(
            "maketable",
            "tencent",
            "YOUR_ENV_ID",
            "YOUR_ACCESS_KEY"
        )
        OnlineInfoConfig.init(
            this,
            "tencent"
        )
        CouponTimer.init(this)
        StatHelper.init(
            getString(R.string.app_name),
            VipAgreement.buildAgreementText(this),
            AgreementSource.current()
        )
        FeatureGate.setup(this)
        DialogX.init(this)
        DialogX.globalStyle =
            MaterialStyle.style()
        // The privacy policy opener is passed first and the user agreement opener second.
        LoginNavigator.setCallbacks(
            { activity -> openPrivacyPolicy(activity) },
            { activity -> openUserAgreement(activity) }
        )


        // 检查广告规则是否已接受（已接受才初始化广告SDK）
        if (AdSettings.isRuleAccepted(this)) {
            // 如果尚未记录上次的版本名
            if (AdTimeHelper.getStringValue(this, "LastVersionName") == "") {
                // The companion context is this same instance, set at the start of onCreate.
                AdTimeHelper.decrementLastVersion(context)
            }
            // Runs on every launch once the rule is accepted, after the version check.
            PrivacyHelper.initSdks(this)
        }
    }
}
