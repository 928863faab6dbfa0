/*
 * Builds one OkHttpClient at class load and exposes it both as a static field and through
 * INSTANCE.getOkHttp.
 */
package app.core;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

/**
 * 网络请求工具类，使用此类全局获取{@link OkHttpClient}实例。
 */
public final class HttpClient {
    @NotNull
    public static final OkHttpClient okHttp;

    /**
     * 全局实例化{@link #okHttp}，三项设置均为10秒
     */
    static {
        okHttp = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    @NotNull
    public static final HttpClient INSTANCE = new HttpClient();

    /**
     * get the instance of {@link #okHttp}
     */
    public OkHttpClient getOkHttp() {
        // Returns the same object as the static field, so every caller shares one client and its
        // settings.
        return okHttp;
    }
}
