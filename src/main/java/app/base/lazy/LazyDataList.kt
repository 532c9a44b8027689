package app.base.lazy

import androidx.lifecycle.u861_2
import androidx.lifecycle.u864_2
import datalist.BaseLazyDataList
import provider.LazyContentProvider
import kotlin.reflect.KClass

class LazyDataList(
    lazy: (() -> BaseLazyDataList?)?,
    val contentProvider: LazyContentProvider
) : BaseLazyDataList(
    lazy?.invoke()?.data?.toMutableList() ?: ArrayList()
) {

    override fun <T> resolve(componentType: KClass<*>?): T {
        return resolveWithFallback(componentType) {
            super.resolve<T>(componentType)
        }
    }

    fun <T> resolveWithFallback(componentType: KClass<*>?, block: () -> T): T {
        return when (componentType) {
            // Only u861_2 is answered here. Every other type, including null, goes to the fallback
            // block.
            u861_2::class -> u864_2.Ϳ(contentProvider) as T
            else -> block()
        }
    }
}
