/*
 * Reports whether two fixed app packages are installed by asking the application context's package
 * manager for their package info, and treats any exception, such as a missing package, as not
 * installed. Values read through the Kotlin Lazy delegates are computed on first access and then
 * reused for the life of the process. The public check methods query again on every call.
 */
package app.util;

import android.app.Application;

import com.tordevik.maketable.MyApplication;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class AppInstalls {
    @NotNull
    public static final AppInstalls INSTANCE = new AppInstalls();
    @NotNull
    private static final Lazy alipayInstalledDelegate = LazyKt.lazy(AppInstalls::checkAlipayInstalled);

    public final Application getAppContext() {
        return MyApplication.Companion.getContext();
    }

    public static final boolean checkAlipayInstalled() {
        try {
            INSTANCE.getAppContext().getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @NotNull
    private static final Lazy wechatInstalledDelegate = LazyKt.lazy(AppInstalls::checkWechatInstalled);

    public static final boolean checkWechatInstalled() {
        try {
            INSTANCE.getAppContext().getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static final boolean isWechatInstalled() {
        return ((Boolean) wechatInstalledDelegate.getValue()).booleanValue();
    }

    public static final int $stable = 8;
}
