package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider as LifecycleViewModelProvider
import kotlin.reflect.KClass

// Falls back to the older factory methods when the newer ones are not implemented.
internal fun <T : ViewModel> createViewModel(
    factory: LifecycleViewModelProvider.Factory,
    modelClass: KClass<T>,
    extras: CreationExtras
): T {
    // AbstractMethodError means the factory lacks that overload; each fallback drops type
    // information, and the last one also loses the extras.
    return try {
        factory.create(modelClass, extras)
    } catch (e: AbstractMethodError) {
        try {
            factory.create(modelClass.java, extras)
        } catch (e1: AbstractMethodError) {
            factory.create(modelClass.java)
        }
    }
}
