/*
 * Startup screen that gets privacy consent, plays a splash video ad and then leaves. When the
 * rules were accepted before, onCreate loads ad settings and starts the countdown at once;
 * otherwise the privacy dialog's callbacks reach onConsentResult. The countdown waits 2000 ms and
 * plays the ad, and the ad's completion calls tryJump. tryJump works with onPause and onResume
 * through canJump, so navigation happens only while the screen is in the foreground. goToNextPage
 * sends VIP users to MainActivity and others to the payment entry, finishing this screen either
 * way.
 */
package com.tordevik.maketable.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordevik.maketable.MyApplication;
import com.tordevik.maketable.R;
import com.tordevik.maketable.activity.ad.PolicyActivity;
import com.tordevik.maketable.ad.AdSettings;
import com.tordevik.maketable.ad.AdTimeHelper;
import com.tordevik.maketable.ad.BaseVideoActivity;
import com.tordevik.maketable.ad.PrivacyHelper;
import com.tordevik.maketable.wxapi.BaseWXPayEntryActivity;
import com.tordevik.userpay.VipPermission;
import com.my.cloudbasefunction.bean.AdRespBean;
import com.my.cloudbasefunction.bean.RequestStatus;
import com.my.cloudbasefunction.repository.AdRepository;
import com.my.probabilitymodule.paycomment.PayCommentProb;

import app.util.CustomerServicePrefs;

/**
 * 启动页：隐私协议 + 开屏广告
 */
public class SplashActivity extends BaseVideoActivity implements PrivacyHelper.RuleListener {
    private static final String TAG = "SplashActivity";
    /**
     * Passed as the final argument of playVideoAd.
     */
    private static final int AD_TIME_OUT = 3500;

    private FrameLayout mSplashContainer; // 开屏广告容器
    private final Handler mHandler = new Handler();
    private TextView skipView;
    // “当前页面是否可以跳转”标志；在暂停、恢复时更新
    public boolean canJump = false;
    /**
     * First argument to playVideoAd; true by default and on any failure, otherwise the server's
     * show-ad value.
     */
    private boolean ShowTou = true;
    /**
     * Lets the anonymous request callback pass this activity to the settings helpers.
     */
    private final Context context = this;

    /** 播放开屏视频广告 */
    public final void showSplashAd() {
        playVideoAd(ShowTou, mSplashContainer, new BaseVideoActivity.DoneCallback() {
            @Override
            public void onDone() {
                tryJump();
            }
        }, this, AD_TIME_OUT);
    }

    /** 尝试跳转主页 */
    public final void tryJump() {
        // Example: the ad finishes while paused, so this only sets canJump to true, and the next
        // onResume sees it true and jumps. If the ad finishes while resumed, canJump is already
        // true and the jump happens at once.
        if (canJump) {
            goToNextPage(false);
        } else {
            canJump = true;
        }
    }

    @Override
    public void onOpenPrivacyPolicy() {
        PolicyActivity.startPrivacyPolicy(this);
    }

    /**
     * On acceptance the current version name is saved under LastVersionName and SDKs are
     * initialised before ad settings load; either way startCountdown decides what follows,
     * reopening the dialog on refusal.
     */
    @Override
    public void onConsentResult(boolean accepted) {
        if (accepted) {
            AdTimeHelper.saveStringValue(this, "LastVersionName",
                    PrivacyHelper.getVersionName(this));
            PrivacyHelper.initSdks(MyApplication.getContext());
            loadAdConfig();
        }
        startCountdown(accepted);
    }

    @Override
    public void onOpenUserAgreement() {
        PolicyActivity.startUserAgreement(this);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Intent intent = getIntent();
        // The extra defaults to true, so the skip view is hidden unless the caller passes false.
        if (intent.getBooleanExtra("custom_skip_btn", true)) {
            skipView = (TextView) findViewById(R.id.skip_view);
            skipView.setVisibility(View.GONE);
        }
        mSplashContainer = (FrameLayout) findViewById(R.id.splash_container);
        try {
            this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (AdSettings.isRuleAccepted(this)) {
            loadAdConfig();
            startCountdown(true);
        } else {
            showPrivacyDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (canJump) {
            tryJump();
        }
        canJump = true;
    }

    // -------------------------------------------------------------------------
    //  启动页倒计时：同意协议后，开始 2 秒延时，再进入开屏广告流程
    // -------------------------------------------------------------------------
    public final void startCountdown(boolean accepted) {
        if (!accepted) {
            PrivacyHelper.showPrivacyDialog(this, this);
        } else {
            // onDestroy removes this pending post, so no ad starts after the screen is gone.
            mHandler.postDelayed(() -> showSplashAd(), 2000);
        }
    }

    /** 显示隐私弹窗 */
    public final void showPrivacyDialog() {
        PrivacyHelper.showPrivacyPolicy(
                this,
                PrivacyHelper.getAppName(this),
                getResources().getColor(com.kongzue.dialogx.R.color.colorAccent),
                this);
    }

    // -------------------------------------------------------------------------
    //  跳转主界面
    // -------------------------------------------------------------------------
    public final void goToNextPage(boolean timeout) {
        // Both branches finish the splash, so back does not return to it.
        if (VipPermission.isVipUser()) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        } else {
            BaseWXPayEntryActivity.goFromSplash(this);
            finish();
        }
    }

    /**
     * Marks ads disabled first; only a successful request turns them back on. When both the
     * show-after-update and video-shown flags are set, it returns without asking the server,
     * leaving ShowTou true.
     */
    private void loadAdConfig() {
        ShowTou = true;
        boolean showAfterUpdate = AdSettings.isShowAfterUpdate(this);
        boolean videoAdShown = AdSettings.isVideoAdShown(this);

        AdSettings.saveAdEnabled(this, false);
        if (showAfterUpdate && videoAdShown) {
            return;
        }
        try {
            new AdRepository().selectAdByCallback(new RequestStatus.RequestStatusListenerDefault() {
                @Override
                public void success(RequestStatus.Success result) {
                    AdRespBean data = (AdRespBean) result.getData();
                    AdSettings.saveChuanAdRate(context, data.getChaunAd());
                    AdSettings.saveVideoAdRate(context, data.getChuanVideoAd());
                    AdSettings.saveShowState(context, data.isShowAd(), data.getVersion());
                    AdSettings.saveShowVideo(context, data.isShowVideoAd());
                    AdSettings.saveAdEnabled(context, true);
                    AdSettings.saveNativeEnabled(context, data.isShowNavite());
                    AdSettings.saveNativeAdRate(context, data.getChuanNativeAd());
                    AdSettings.saveBannerAd(context, data.isShowBannerAd());
                    AdSettings.saveExpressAd(context, false);
                    AdSettings.saveFlag(context, "commit", data.isCommit());
                    AdTimeHelper.saveIntValue(context, "nativetime", data.getNativeTime());
                    ShowTou = data.isShowAd();
                    Float mustPay = data.getMustPayProb();
                    Float commentTrial = data.getCommentTrialProb();
                    // Missing probabilities fall back to 1 and 0, and a missing phone type falls
                    // back to 2.
                    PayCommentProb.configure(context,
                            mustPay  != null ? mustPay  : 1f,
                            commentTrial != null ? commentTrial : 0f,
                            "tencent");
                    Integer phoneType = data.getCustomerServicePhoneType();
                    CustomerServicePrefs.setPhoneType(phoneType != null ? phoneType : 2);
                }

                // On failure the other saved settings keep their previous values, except that ads
                // stay disabled and video is forced on.
                @Override
                public void fail(RequestStatus.Fail error) {
                    ShowTou = true;
                    AdSettings.saveShowVideo(SplashActivity.this, true);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while setting up the request fall back to showing the ad.
            ShowTou = true;
        }
    }
}
