/*
 * Exposes a LifecycleOwner composition local, reusing the Compose UI one found by reflection when
 * it is available and otherwise falling back to a local one whose default fails with an error.
 */
package ui.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner


val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> =
    findLocalLifecycleOwner()
        ?: staticCompositionLocalOf<LifecycleOwner> { error("CompositionLocal LocalLifecycleOwner not present") }

private fun findLocalLifecycleOwner(): ProvidableCompositionLocal<LifecycleOwner>? {
    return try {
        val ownerClass = LifecycleOwner::class.java
        val providerClass =
            ownerClass.classLoader.loadClass(
                "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt",
            )
        val getter = providerClass.getMethod("getLocalLifecycleOwner")
        // The platform's composition local is only reused when its getter lacks the annotation
        if (getter.annotations.any { it is Deprecated }) {
            null
        } else {
            getter.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
        }
    } catch (e: Throwable) {
        null
    }
}
