package appstart

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.LinkAnnotation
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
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
 * -Dstart.click="同意,..." clicks the shown views with those texts (or descriptions) in turn ("#name" a view by its
 * id, "#name=text" types into that field
 * ("<sms PHONE>" the code the user server sent to that phone), "<back>" the back key, "<wait>" three more seconds, "<grant>" allows the permissions last asked for,
 * "<pick PATH>" answers the last request to another app (a picker) with that file,
 * "<minute>" lets a minute pass with the system's time tick), following the screens they open, before the screen is shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val top get() = stack.lastOrNull()
    /** The last request that left the app, which "<pick PATH>" answers. */
    private var outside: ShadowActivity.IntentForResult? = null

    @Test
    fun start() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // A device's shared storage, mounted.
        ShadowEnvironment.addExternalDir("sdcard")
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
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
        stack += Robolectric.buildActivity(type, launch).setup()
        settle()
        var toasts = 0
        for (text in System.getProperty("start.click", "").split(',').filter { it.isNotBlank() }) {
            println("[click] $text")
            val step = text.trim()
            val typed = step.split('=', limit = 2)
            when {
                step == "<back>" -> top!!.get().onBackPressed()
                step == "<wait>" -> Unit
                step == "<grant>" -> grant()
                step.startsWith("<pick ") -> {
                    // the other app (a file picker) hands back that file, copied to the phone's
                    // Download folder, as a content URI (served here by the app's own FileProvider)
                    val asked = outside ?: error("nothing was asked of another app")
                    val file = File(step.substring(6).trimEnd('>'))
                    val copy = file.copyTo(File(android.os.Environment.getExternalStorageDirectory(), "Download/${file.name}"), true)
                    val uri = androidx.core.content.FileProvider.getUriForFile(app, app.packageName + ".fileprovider", copy)
                    shadowOf(top!!.get()).receiveResult(asked.intent, Activity.RESULT_OK, android.content.Intent().setData(uri))
                }
                step == "<minute>" -> {
                    // a minute passes; the system tells the apps so
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
                    app.sendBroadcast(android.content.Intent(android.content.Intent.ACTION_TIME_TICK))
                }
                typed.size == 2 -> (roots().asReversed().firstNotNullOfOrNull { field(it, typed[0]) } ?: error("no field ${typed[0]}"))
                    .setText(if (typed[1].startsWith("<sms ")) UserServer.shared().lastCode(typed[1].substring(5).trimEnd('>')) else typed[1])
                else -> (roots().asReversed().firstNotNullOfOrNull { find(it, step) } ?: error("nothing shows \"$text\""))()
            }
            settle()
            val shown = StringBuilder()
            roots().forEach { texts(it, shown) }
            ShadowToast.getTextOfLatestToast()?.let { if (ShadowToast.shownToastCount() > toasts) println("[toast] $it") }
            toasts = ShadowToast.shownToastCount()
            println("[shown] ${top!!.get().javaClass.simpleName}: ${shown.lines().filter { it.isNotBlank() }.take(12).joinToString(" | ")}")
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
     *  opening each activity the top one starts and going back to the one below when it finishes;
     *  a newly shown screen gets a quarter second (the pay screen's endless animations make each
     *  of its frames slow here). */
    private fun settle() {
        var left = 3000L
        while (left > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
            val current = top ?: continue
            val started = shadowOf(current.get()).nextStartedActivityForResult
            val next = started?.intent
            if (next == null) {
                if (current.get().isFinishing && stack.size > 1) {
                    current.pause().stop().destroy()
                    stack.removeAt(stack.size - 1)
                    println("[back to] ${top!!.get().javaClass.name}")
                    top!!.restart().resume()
                    left = 250
                }
                continue
            }
            val name = next.component?.className
            @Suppress("UNCHECKED_CAST")
            val type = name?.let { runCatching { Class.forName(it) as Class<out Activity> }.getOrNull() }
            if (type == null) { println("[outside the app] $next"); outside = started; continue }
            println("[start] $name")
            if (current.get().isFinishing) { current.pause().stop().destroy(); stack.remove(current) } else current.pause().stop()
            stack += Robolectric.buildActivity(type, next).setup()
            left = 250
        }
    }

    /** The user allows what the top activity asked for last. */
    private fun grant() {
        val activity = top!!.get()
        val asked = shadowOf(activity).lastRequestedPermission ?: error("no permission was asked for")
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
    }

    /** The shown windows, bottom first (an activity's below its dialogs, whatever the order they
     *  were added in), without those of the activities below the top one. */
    private fun roots(): List<View> {
        val below = stack.dropLast(1).map { it.get().window.decorView }
        return (ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews"))
            .filter { it.isShown && it !in below }.sortedBy { params(it)?.type ?: 0 }
    }

    private fun params(root: View) = root.layoutParams as? WindowManager.LayoutParams

    private fun title(root: View) = params(root)?.title?.toString().orEmpty().ifEmpty { root.javaClass.simpleName }

    /** The click on the shown view with that text (or "#name": that id), or on the Compose node
     *  with that text (its nearest clickable ancestor). */
    private fun find(view: View, text: String): (() -> Unit)? {
        if (!view.isShown) return null
        val named = text.startsWith("#") && idName(view) == text.substring(1)
        if (named || view is TextView && view.text.toString() == text || view.contentDescription?.toString() == text) {
            var row: View? = view
            while (row != null && row.parent !is AdapterView<*>) row = row.parent as? View
            val list = row?.parent as? AdapterView<*>
            if (row != null && list != null) {
                val position = list.getPositionForView(row)
                return {
                    // a list row takes a tap where a finger went down on the list
                    list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, row.top + 10f, 0))
                    list.performItemClick(row, position, list.getItemIdAtPosition(position))
                }
            }
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            val target = v ?: view
            return { target.performClick() }
        }
        // a link inside a text, tapped by its own words
        (view as? TextView)?.text?.let { t ->
            if (t is android.text.Spanned) t.getSpans(0, t.length, android.text.style.ClickableSpan::class.java)
                .firstOrNull { t.subSequence(t.getSpanStart(it), t.getSpanEnd(it)).toString() == text }
                ?.let { span -> return { span.onClick(view) } }
        }
        if (view is ViewRootForTest) semanticsClick(view.semanticsOwner.unmergedRootSemanticsNode, text, null)?.let { return it }
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The view's id as the layouts name it, or null. */
    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun field(view: View, name: String): EditText? {
        if (view is EditText && view.isShown && idName(view) == name.removePrefix("#")) return view
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it), name) } }
    }

    private fun semanticsClick(node: SemanticsNode, text: String, clickable: SemanticsNode?): (() -> Unit)? {
        // a link inside a text, tapped by its own words
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { t ->
            val link = t.getLinkAnnotations(0, t.length).firstOrNull { t.text.substring(it.start, it.end) == text }
            (link?.item as? LinkAnnotation.Clickable)?.let { return { it.linkInteractionListener?.onClick(it) } }
        }
        val here = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
        if (here != null && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) {
            return { here.config[SemanticsActions.OnClick].action?.invoke() }
        }
        return node.children.firstNotNullOfOrNull { semanticsClick(it, text, here) }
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
