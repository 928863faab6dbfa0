package com.alipay.sdk.app;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), whose real cashier
 * talks to Alipay's servers and so cannot run here. No payment ever happens: without the Alipay
 * app the buyer cannot pay (6001, cancelled); with it, the cashier is left unpaid (6001 too).
 * A blank order string is refused with 4001 like the real SDK's parameter check.
 */
public class PayTask {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (orderInfo == null || orderInfo.trim().isEmpty()) {
            return result("4001", "参数错误");
        }
        return result("6001", isAlipayInstalled() ? "用户中途取消" : "未安装支付宝，支付取消");
    }

    private boolean isAlipayInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Map<String, String> result(String status, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("result", "");
        map.put("memo", memo);
        return map;
    }
}
