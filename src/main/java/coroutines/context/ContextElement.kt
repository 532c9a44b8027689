/*
 * Gives an element a key fixed at construction, and forwards get, fold and minusKey to Element's
 * single-element defaults.
 */
package coroutines.context

import coroutines.context.Flow.Element
import coroutines.context.Flow.Key

/**
 * get、fold、minusKey 沿用 Element 的默认实现
 */
public abstract class ContextElement(public override val key: Key<*>) : Element {
    public override operator fun <E : Element> get(key:Key<E>):E? = super.get(key)
    public override fun <R> fold(initial:R, operation:(R, Element) -> R):R = super.fold(initial, operation)
    public override fun minusKey(key:Key<*>):Flow = super.minusKey(key)


}
