package coroutines.context

import coroutines.context.Flow.Element
import coroutines.context.Flow.Key

/**
 * 上下文 Key，对 Flow.Key<E> 的实现
 */

public abstract class ContextKey<B : Element, E : B>(baseKey: Key<B>, public val safeCast:(Element) -> E?) :Key<E> {
    // 最顶层的基础 key，baseKey 本身是 ContextKey 时取它的 topKey
    private val topKey: Key<*> = baseKey.let { if (it is ContextKey<*, *>) it.topKey else it }

    /**
     * 判断是否时自己的子类型，直接比较topKey 即可
     */
    public fun isSubKey(key: Key<*>): Boolean = key === this || topKey === key

    /**
     * Null when safeCast rejects the element, so a matching key alone yields no value.
     */
    public fun tryCast(element: Element): E? = safeCast(element)
}
