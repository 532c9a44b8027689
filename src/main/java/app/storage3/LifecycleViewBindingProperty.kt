/*
 * Lazily creates a ViewBinding through the provider and caches it until the host's
 * LifecycleOwnerHolder reaches ON_DESTROY. At that point the nested Observer calls clear(), so the
 * next read builds a fresh binding. The host supplies the lifecycle through ViewBindingHost, and
 * each newly cached binding registers one more observer.
 */
package app.storage3

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 与指定生命周期绑定的 ViewBinding 代理：
 * - 首次访问时创建实例，并在宿主销毁时自动置空
 * - 宿主已销毁时只返回新实例，不做缓存
 */
class LifecycleViewBindingProperty<P : ViewBindingHost, V : ViewBinding>(
    private val provider: () -> V
) : ReadOnlyProperty<P, V> {

    private var instance: V? = null

    override fun getValue(thisRef: P, property: KProperty<*>): V {
        // This fast path runs without locking. The read is repeated inside synchronized, so two
        // threads racing on first access cannot both create and cache a binding.
        instance?.let { return it }

        synchronized(this) {
            return instance
                ?: run {
                    val lifecycle = thisRef.getLifecycleHolder().lifecycle
                    val result = provider.invoke()
                    // On a destroyed lifecycle no ON_DESTROY will arrive to clear the cache, so
                    // the binding is returned without being stored.
                    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        result
                    } else {
                        // Off the main thread the observer is added later on the main thread, so
                        // the binding is cached before its observer exists.
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            lifecycle.addObserver(Observer(this))
                        } else {
                            // 观察者需在主线程注册
                            MainScope().launch {
                                lifecycle.addObserver(Observer(this@LifecycleViewBindingProperty))
                            }
                        }
                        instance = result
                        result
                    }
                }
        }
    }

    fun clear() {
        instance = null
    }

    class Observer(private val owner: LifecycleViewBindingProperty<*, *>) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                owner.clear()
            }
        }
    }
}
