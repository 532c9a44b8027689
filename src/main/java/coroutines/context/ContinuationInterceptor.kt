package coroutines.context

import coroutines.context.Flow.Element

public interface ContinuationInterceptor : Element {
    /**
     * The key that defines *the* context interceptor.
     */
    public companion object Key : Flow.Key<ContinuationInterceptor> // 作为 Element的 key 的中介

    // 需要重写才能实现拦截操作
    /**
     * Returns a wrapper [Continuation] for the given [continuation] that intercepts
     * all resumptions.
     */
    public fun <T> interceptContinuation(continuation:Continuation<T>):Continuation<T>

    /**
     * Invoked for a continuation (that was previously intercepted via [interceptContinuation])
     * that was discarded as there was no more work to be done.
     */
    public fun releaseInterceptedContinuation(continuation:Continuation<*>) {
        /* do nothing by default */
    }
    // 防卫性实现Element 接口，确保所有实现类型中这两个 key 下 非 this 返回空，这也是最基本的要求，一个类型只能在适用的 key 下返回非空值
    public override operator fun <E : Element> get(key:Flow.Key<E>):E? {
        // A polymorphic key matches only if it covers this key and its cast accepts this.
        if (key is ContextKey<*, *>) return if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        // A plain key matches only the companion Key, by identity.
        return if (Key === key) this as E else null
    }

    /**
     * key 匹配自身时返回空上下文，也就是删除了自身
     */
    public override fun minusKey(key:Flow.Key<*>):Flow {
        if (key is ContextKey<*, *>) {
            // Removed under the same conditions that let get return this.
            return if (key.isSubKey(this.key) && key.tryCast(this) != null) Flow2 else this
        }
        return if (Key === key) Flow2 else this
    }
}
