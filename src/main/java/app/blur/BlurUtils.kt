/*
 * Blurs a bitmap in place with RenderScript's intrinsic blur. One RenderScript context is created
 * from the application context on first use and kept in a file-level variable for later calls.
 */
package app.blur

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

private var renderScript: RenderScript? = null

@Suppress("DEPRECATION")
fun blurBitmap(bitmap: Bitmap, context: Context, radius: Float): Bitmap {
    if (renderScript == null) {
        renderScript = RenderScript.create(context.applicationContext)
    }
    val input = Allocation.createFromBitmap(renderScript, bitmap)
    val output = Allocation.createTyped(renderScript, input.type)
    val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    scriptIntrinsicBlur.setRadius(radius)
    scriptIntrinsicBlur.setInput(input)
    scriptIntrinsicBlur.forEach(output)
    // The blurred pixels overwrite the caller's bitmap, and that same instance is returned.
    output.copyTo(bitmap)
    input.destroy()
    output.destroy()
    scriptIntrinsicBlur.destroy()
    return bitmap
}
