/*
 * Runs the first-launch consent flow and the SDK startup that follows it. showPrivacyDialog and
 * showPrivacyPolicy show non-cancelable dialogs and report the user's choices through
 * RuleListener. showPrivacyPolicy skips its dialog when AdSettings already records acceptance, and
 * records acceptance when the user agrees. initSdks starts statistics, login, payment, user
 * status, ads and customer service, and the static isInit flag makes it skip later calls once a
 * run has completed. getAppName supplies the app label used in the dialog text and title.
 */
package com.tordevik.maketable.ad;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.baidu.mobstat.StatService;
import com.kongzue.dialogx.R;
import com.tordevik.login.ServerLoginActivity;
import com.tordevik.maketable.MyApplication;
import com.tordevik.maketable.wxapi.BaseWXPayEntryActivity;
import com.tordevik.mqcustomer.MeiqiaHelper;
import com.tordevik.userpay.UserPayManager;
import com.tordevik.userpay.VipPermission;
import user.UserStatus;

/**
 * 隐私sdk、"用户协议"、"权限管理" 帮助类
 */
public abstract class PrivacyHelper {

    /**
     * Resolves the label resource of this package's application info; any exception, such as a
     * missing package or resource, is printed and null is returned.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Same lookup as getAppName but returns versionName, or null on any exception.
     */
    public static synchronized String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Set only at the end of initSdks, so a run that throws partway leaves it false and the next
     * call repeats every step.
     */
    private static boolean isInit = false;

    /**
     * 隐私弹框
     */

    public static void showPrivacyDialog(Context context, RuleListener ruleListener) {
        // Neither back nor outside taps close this dialog, so the user must pick the privacy
        // policy or exit; ruleListener must be non-null for the exit click.
        final Dialog dialog;
        dialog = new Dialog(context, 2131820908);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(2131427500);
        dialog.show();

        TextView tvExit = dialog.findViewById(2131231718);
        TextView tvPrivacyPolicy = dialog.findViewById(2131231756);


        //隐私政策协议
        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Replaces this dialog with the consent dialog.
                PrivacyHelper.showPrivacyPolicy(context, getAppName(context), ContextCompat.getColor(context, R.color.colorAccent), ruleListener);
            }
        });
        //退出应用
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ruleListener.exit();
            }
        });

    }

    /**
     * 初始化SDK
     */
    public static void initSdks(Context context) {
        // Returns at once after one full run. The context must be the Application, because it is
        // cast to Application for the payment module.
        if (isInit) return;

        //百度初始化
        StatService.setAuthorizedState(context, false);
        StatService.start(context);

        //设置登录界面
        UserPayManager.setLoginClass(ServerLoginActivity.class);

        //支付模块初始化
        UserPayManager.init2((Application) context, "tencent", context.getString(2131755036), "http://server.example:9001", activity -> {
            //微信支付结果页面
            BaseWXPayEntryActivity.go((Activity) activity);
            // The payment callback hands the activity, cast to Activity, to
            // BaseWXPayEntryActivity.go and returns null.
            return null;
        });
        //用户状态初始化
        UserStatus.init(MyApplication.getContext(), VipPermission::isVipUser);

        //广告SDK初始化
        AdInitializer.init(context);

        //美洽初始化
        MeiqiaHelper.init(context, "");

        isInit = true;
    }

    /**
     * 隐私政策弹框
     */

    public static void showPrivacyPolicy(Context context, String appName, @ColorInt final int hyperTextColor, RuleListener ruleListener) {
        // getAppName is inserted before the brackets, so an app name containing 《 or 》 would shift
        // the link ranges below, and a null name prints as null.
        final String message = "我们十分重视您的隐私安全，我们将严格遵守相关 的法律法规和隐私保护政策以保护您的个人信息， 在您使用“" + getAppName(context) + "”前，请认真阅读《隐私政策》及《用户协议》，您同意并接受全部条款后方可开始 使用“" + getAppName(context) + "”。 \n" +
                " 为了提供本应用的基本服务，我们需要联网 及调用如下权限：";
        // A stored acceptance reports true at once without showing anything; ruleListener may be
        // null anywhere in this method.
        if (AdSettings.isRuleAccepted(context)) {
            if (ruleListener != null) {
                ruleListener.onConsentResult(true);
            }
        } else {
            final Dialog dialog;
            dialog = new Dialog(context, 2131820908);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(2131427499);
            dialog.show();

            TextView tvAgree = dialog.findViewById(2131231756);
            TextView tvRefuse = dialog.findViewById(2131231718);
            TextView tvTitle = dialog.findViewById(2131231784);
            TextView tvContent = dialog.findViewById(2131231780);
            tvTitle.setText("" + getAppName(context) + "");


            // Link ranges come from bracket positions: the first 《 through the first 》 inclusive
            // is the privacy policy, and the next 《 through the last 》 is the user agreement; for
            // 《隐私政策》 the range covers six characters.
            final int privacyIndex = message.indexOf("《");
            final int privacyNextIndex = message.indexOf("》") + 1;
            final int parentIndex = message.indexOf("《", privacyIndex + 1);

            //《隐私政策》flag
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(message);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (ruleListener != null) {
                        ruleListener.onOpenPrivacyPolicy();
                    }
                }
            }, privacyIndex, privacyNextIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannable);
            spannable.setSpan(new ForegroundColorSpan(hyperTextColor), privacyIndex, privacyNextIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets taps on the ClickableSpan ranges reach their onClick.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(spannable);

            //放大滑动区域
            ScrollView scrollContent = dialog.findViewById(2131231541);
            // The cast requires the scroll view's parent to be a LinearLayout; the height becomes
            // 150dp converted with the system density.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollContent.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(150);
            scrollContent.setLayoutParams(layoutParams);

            // The user-agreement link is added only when a second 《 exists.
            if (parentIndex != -1) {
                //《用户协议》flag
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        if (ruleListener != null) {
                            ruleListener.onOpenUserAgreement();
                        }
                    }
                }, parentIndex, message.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(spannable);
                spannable.setSpan(new ForegroundColorSpan(hyperTextColor), parentIndex, message.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setText(spannable);
            }

            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acceptance is saved only when ruleListener is non-null, and only after
                    // onConsentResult(true) returns.
                    dialog.dismiss();
                    if (ruleListener != null) {
                        ruleListener.onConsentResult(true);
                        AdSettings.acceptRule(context);
                    }
                }
            });
            //拒绝
            tvRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusal is not stored, so the next call shows this dialog again.
                    dialog.dismiss();
                    if (ruleListener != null) {
                        ruleListener.onConsentResult(false);
                    }
                }
            });
        }
    }

    /**
     * Callbacks for the consent dialogs; exit is called from the privacy dialog's exit button.
     */
    public interface RuleListener {
        void exit();

        /**
         * 用户是否同意的回调
         */
        void onConsentResult(boolean success);

        /**
         * 隐私政策
         */
        void onOpenPrivacyPolicy();

        /**
         * 用户协议
         */
        void onOpenUserAgreement();

    }

}
