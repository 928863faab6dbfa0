package compat

import platform.PlatformSuppressor

/**
 * Android 版 Suppressor：在合适的 SDK（API 19+）使用原生 Throwable.addSuppressed，否则交给父类处理。
 *
 * - SDK 版本通过反射读取到 [SdkVersion.sdkVersion]，读取不到时按新版处理。
 */
abstract class SuppressingThrowable : PlatformSuppressor() {
    /**
     * 通过反射读取 android.os.Build.VERSION.SDK_INT；读取失败或不为正数时为 null。
     */
    object SdkVersion {
        @JvmField
        val sdkVersion: Int? = try {
            // SDK_INT is read by reflection so this loads off Android; a non-Int value gives null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            // Any failure, such as the class being absent, leaves the version null.
            null
        }?.takeIf { it > 0 }
        // 反射失败时保持 null，交给 [isSdkAtLeast] 决定默认策略
    }

    /**
     * 当前运行时 SDK 是否至少为 [version]；SDK 版本未知时返回 true
     */
    private fun isSdkAtLeast(version: Int): Boolean =
        SdkVersion.sdkVersion?.let { it >= version } ?: true


    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // An unknown SDK counts as 19 or higher, so the native call is used.
        if (isSdkAtLeast(19))
            cause.addSuppressed(exception)
        else super.addSuppressed(cause, exception)
    }
}
