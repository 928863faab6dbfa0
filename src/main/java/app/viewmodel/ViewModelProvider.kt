package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider as LifecycleViewModelProvider
import app.viewmodel.internal.ViewModelKeys
import kotlin.reflect.KClass

/**
 * 指定的 [ViewModelStore] 用于存储 [ViewModel]，并使用 [LifecycleViewModelProvider.Factory] 来实例化新的 [ViewModel]。
 * @param store `ViewModelStore` 的实例。
 * @param factory 用于实例化新的 [ViewModel] 的工厂实例。
 * @param extras 要传递给此 create 方法的额外信息。
 */
internal class ViewModelProvider(
    private val store: ViewModelStore,
    private val factory: LifecycleViewModelProvider.Factory,
    private val extras: CreationExtras
) {

    /**
     * 返回指定 [modelClass] 的 [ViewModel]。
     *
     * 如果 [ViewModel] 已经存在于提供程序的关联 [ViewModelStore] 中，
     * 则返回该实例。否则，使用工厂根据 [modelClass] 创建一个新的 [ViewModel]，
     * 并将其存储在 [ViewModelStore] 中。
     *
     * @param modelClass [ViewModel] 的类型参数的类。
     * @param key 在 [ViewModelStore] 中存取 [ViewModel] 所用的 key。
     */
    fun <T : ViewModel> create(modelClass: KClass<T>, key: String = ViewModelKeys.defaultKey(modelClass)): T {
        val viewModel = store[key]
        // isInstance is false for null, so a missing key also leads to creation, and a model of
        // another type under this key is replaced by put.
        if (modelClass.isInstance(viewModel)) {
            // Reused instances let an OnRequeryFactory act on every lookup, not just on creation.
            if (factory is LifecycleViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            return viewModel as T
        }

        // Work on a copy so adding the key never changes the shared extras.
        val initializedExtras = MutableCreationExtras(extras)
        // Lets the factory see which store key the new model will live under.
        initializedExtras[ViewModelKeys.ViewModelKey] = key
        return createViewModel(factory, modelClass, initializedExtras).also {
            store.put(key, it)
        }
    }
}
