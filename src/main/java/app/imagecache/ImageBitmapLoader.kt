/*
 * Loads a drawable resource without a theme and wraps its Bitmap as a Compose ImageBitmap.
 */
package app.imagecache

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

object ImageBitmapLoader {

    fun loadImageBitmap(
        companion: ImageBitmap.Companion,
        resources: Resources,
        id: Int
    ): ImageBitmap {
        // Only bitmap drawables work here; any other drawable type makes the cast throw
        // ClassCastException.
        return resources.getDrawable(id, null).let { drawable ->
            (drawable as BitmapDrawable).bitmap.asImageBitmap()
        }
    }
}
