/*
 * Builds a BaseLazyDataList seeded with a copy of the data from an optional earlier list. resolve
 * answers SavedStateHandle requests from the content provider and passes every other type to the
 * base class.
 */
package app.base.lazy

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import datalist.BaseLazyDataList
import provider.LazyContentProvider
import kotlin.reflect.KClass

/**
 * If lazy is null, returns null, or returns a list with null data, the new list starts empty.
 * Otherwise the data is copied into a fresh mutable list.
 */
class LazyDataList(
    lazy: (() -> BaseLazyDataList?)?,
    val contentProvider: LazyContentProvider
) : BaseLazyDataList(
    lazy?.invoke()?.data?.toMutableList() ?: ArrayList()
) {

    /**
     * The base implementation is passed as the fallback, so only SavedStateHandle is handled here.
     */
    override fun <T> resolve(componentType: KClass<*>?): T {
        return resolveWithFallback(componentType) {
            super.resolve<T>(componentType)
        }
    }

    fun <T> resolveWithFallback(componentType: KClass<*>?, block: () -> T): T {
        return when (componentType) {
            // Only SavedStateHandle is answered here. Every other type, including null, goes to the fallback
            // block.
            SavedStateHandle::class -> contentProvider.createSavedStateHandle() as T
            else -> block()
        }
    }
}
