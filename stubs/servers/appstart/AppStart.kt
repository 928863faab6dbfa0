package appstart

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import billing.AlipayGatewayServer
import billing.AutoRenewServer
import billing.WxPayServer
import cloudbase.CloudBaseServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import timeserver.TimeServer
import userserver.UserServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README): starts the stand-in servers on 127.0.0.1, launches the manifest's
 * launcher activity under Robolectric (with the manifest's Application), waits a few seconds, then
 * prints the texts on the screen (every window, dialogs included) and writes target/screen.png.
 * Not a test (its name matches no test pattern); run it with -Dtest=AppStart. Optional:
 * -Dstart.click="同意,..." clicks the shown views with those texts in turn, following the screens
 * they open, before the screen is shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private var top: ActivityController<out Activity>? = null

    @Test
    fun start() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        CloudBaseServer.shared()
        TimeServer.shared()
        WxPayServer.shared()
        AlipayGatewayServer.shared()
        AutoRenewServer.shared()
        UserServer.shared()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<out Activity>
        top = Robolectric.buildActivity(type, launch).setup()
        settle()
        for (text in System.getProperty("start.click", "").split(',').filter { it.isNotBlank() }) {
            val view = roots().firstNotNullOfOrNull { find(it, text.trim()) } ?: error("nothing shows \"$text\"")
            println("[click] $text")
            view.performClick()
            settle()
        }
        val out = StringBuilder()
        roots().forEach { root ->
            out.append("== ").append(title(root)).append('\n')
            texts(root, out)
        }
        print(out)
        val png = File("target/screen.png")
        FileOutputStream(png).use { draw().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[screen] ${png.absolutePath}")
    }

    /** Lets the app run for up to three seconds of its clock (network answers arrive meanwhile),
     *  opening each activity the top one starts; a newly opened screen gets a quarter second (the
     *  pay screen's endless animations make each of its frames slow here). */
    private fun settle() {
        var left = 3000L
        while (left > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
            val current = top ?: continue
            val next = shadowOf(current.get()).nextStartedActivity ?: continue
            val name = next.component?.className ?: continue
            @Suppress("UNCHECKED_CAST")
            val type = runCatching { Class.forName(name) as Class<out Activity> }.getOrNull() ?: continue
            println("[start] $name")
            if (current.get().isFinishing) current.pause().stop().destroy()
            top = Robolectric.buildActivity(type, next).setup()
            left = 250
        }
    }

    /** The shown windows, bottom first (an activity's below its dialogs, whatever the order they
     *  were added in). */
    private fun roots(): List<View> =
        (ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews"))
            .filter { it.isShown }.sortedBy { params(it)?.type ?: 0 }

    private fun params(root: View) = root.layoutParams as? WindowManager.LayoutParams

    private fun title(root: View) = params(root)?.title?.toString().orEmpty().ifEmpty { root.javaClass.simpleName }

    private fun find(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) {
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            return v ?: view
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun texts(view: View, out: StringBuilder) {
        if (!view.isShown) return
        when {
            view is EditText -> out.append("[").append(view.text.ifEmpty { view.hint ?: "" }).append("]\n")
            view is TextView && view.text.isNotBlank() -> out.append(view.text).append('\n')
        }
        if (view is ViewRootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    private fun semantics(node: SemanticsNode, out: StringBuilder) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.append(it.text).append('\n') }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out.append("[").append(it.text).append("]\n") }
        node.children.forEach { semantics(it, out) }
    }

    /** The windows drawn one over the other where the window manager puts them, dimmed behind
     *  dialogs. */
    private fun draw(): Bitmap {
        val metrics = ApplicationProvider.getApplicationContext<android.app.Application>().resources.displayMetrics
        val w = metrics.widthPixels
        val h = metrics.heightPixels
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (root in roots()) {
            val p = params(root)
            if (p != null && p.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((p.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val gravity = p?.gravity ?: Gravity.NO_GRAVITY
            val x = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT -> 0; Gravity.RIGHT -> w - root.width; else -> (w - root.width) / 2
            } + (p?.x ?: 0)
            val y = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> 0; Gravity.BOTTOM -> h - root.height; else -> (h - root.height) / 2
            } + (p?.y ?: 0)
            canvas.save()
            canvas.translate(x.toFloat(), y.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }
}
