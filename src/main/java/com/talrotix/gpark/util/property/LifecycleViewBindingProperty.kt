package com.talrotix.gpark.util.property

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property delegate for creating a single *lifecycle-aware* view binding instance.
 *
 * Subsequent calls return the same instance during the view's lifecycle. Once the
 * view lifecycle has been destroyed, the *VB* instance will be cleared.
 */
class LifecycleViewBindingProperty<in P : Fragment, V : ViewBinding>(
    private val initializer: () -> V
) : ReadOnlyProperty<P, V> {

    private var binding: V? = null

    fun clear() {
        binding = null
    }

    override fun getValue(thisRef: P, property: KProperty<*>): V {
        return binding ?: synchronized(this) {
            binding ?: run {
                val viewLifecycle = thisRef.viewLifecycleOwner.lifecycle
                // When the view lifecycle is already destroyed, the new binding is returned but
                // never cached, so each such call builds another.
                initializer().also { b ->
                    if (viewLifecycle.currentState !== Lifecycle.State.DESTROYED) {
                        // On the main thread the observer is added directly, since runBlocking
                        // onto Dispatchers.Main from the main thread would wait on itself.
                        if(Looper.getMainLooper() == Looper.myLooper()) {
                            viewLifecycle.addObserver(ClearOnDestroyObserver(this@LifecycleViewBindingProperty))
                        } else {
                            // Observers must be added on the main thread; wait until it is registered.
                            runBlocking(Dispatchers.Main) {
                                viewLifecycle.addObserver(ClearOnDestroyObserver(this@LifecycleViewBindingProperty))
                            }
                        }
                        // Cached only after the observer is registered, so every cached binding is
                        // cleared on ON_DESTROY.
                        binding = b
                    }
                }
            }
        }
    }

    internal class ClearOnDestroyObserver(
        private val property: LifecycleViewBindingProperty<*, *>
    ) : LifecycleEventObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                property.clear()
            }
        }
    }
}
