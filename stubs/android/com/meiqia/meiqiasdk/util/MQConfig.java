/*
 * Stand-in for the Meiqia customer-service SDK (com.meiqia.*), which no registry here serves.
 * Holds the switches MeiqiaHelper sets; init succeeds only with a non-empty AppKey, as the real
 * SDK needs one to reach its service.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

import java.util.UUID;

public final class MQConfig {
    public static boolean isVoiceSwitchOpen = true;
    public static boolean isSoundSwitchOpen = true;
    public static boolean isPhotoSendOpen = true;
    public static boolean isCameraImageSendOpen = true;

    private static final Controller controller = new Controller();
    private static String appKey;

    private MQConfig() {
    }

    public static void init(Context context, String key, OnInitCallback callback) {
        if (key == null || key.isEmpty()) {
            appKey = null;
            callback.onFailure(400, "AppKey is empty");
            return;
        }
        appKey = key;
        callback.onSuccess(UUID.randomUUID().toString());
    }

    public static String getAppKey() {
        return appKey;
    }

    public static Controller getController(Context context) {
        return controller;
    }

    public static final class Controller {
        public final EnterpriseConfig enterpriseConfig = new EnterpriseConfig();
    }

    public static final class EnterpriseConfig {
        public boolean isVideoMsgOpen = true;
    }
}
