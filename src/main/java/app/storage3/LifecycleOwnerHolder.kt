/*
 * Gives callers a standalone LifecycleOwner whose registry is created on first use of lifecycle or
 * destroy() and immediately moved to CREATED. destroy() then moves it to DESTROYED, which delivers
 * ON_DESTROY to its observers.
 */
package app.storage3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * 一个轻量的 LifecycleOwner 持有者。
 * - 在 lazy 初始化时直接推到 ON_CREATE
 * - destroy() 可手动销毁
 */
class LifecycleOwnerHolder : LifecycleOwner {
    private val registry: LifecycleRegistry by lazy { createRegistry(this) }

    override val lifecycle: Lifecycle
        get() = registry

    fun destroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    companion object {
        private fun createRegistry(owner: LifecycleOwnerHolder): LifecycleRegistry =
            LifecycleRegistry(owner).apply { handleLifecycleEvent(Lifecycle.Event.ON_CREATE) }
    }
}
