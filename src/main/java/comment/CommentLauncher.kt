package comment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * 打开应用市场的评价页；渠道对应的市场已安装时直接打开该市场。
 */
object CommentLauncher {
    private val markets = mapOf(
        "tencent" to "com.tencent.android.qqdownloader",
        "xiaomi" to "com.xiaomi.market",
        "huawei" to "com.huawei.appmarket",
        "oppo" to "com.heytap.market",
        "vivo" to "com.bbk.appstore",
    )

    @JvmStatic
    fun launch(channel: String, activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val market = markets[channel]
        // If the pinned store cannot resolve the intent, the package is cleared so any market app
        // can open the link.
        if (market != null && intent.setPackage(market).resolveActivity(activity.packageManager) == null) {
            intent.setPackage(null)
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show()
        }
    }
}
