/*
 * A read-only Fragment property delegate that creates a view binding by calling a static
 * reflective method on the fragment's view, caches it, and drops the cache when that view goes
 * away. On construction it observes each new view lifecycle owner and, on its destroy, posts a
 * clear to the main looper. getValue discards a cached binding whose root is no longer the
 * fragment's current view, then rebinds on demand.
 */
package com.talrotix.gpark.util.property

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import java.lang.reflect.Method
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding?> constructor(
    viewBinder: Method,
    fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null
    private val viewBinder: Method
    private val fragment: Fragment
    private val handler: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE) {
        Handler(
            Looper.getMainLooper()
        )
    }

    init {
        this.viewBinder = viewBinder
        this.fragment = fragment
        fragment.lifecycleScope.launch {
            fragment.viewLifecycleOwnerLiveData.observe(
                fragment,
                Observer<LifecycleOwner> { viewLifecycleOwner: LifecycleOwner ->
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // Posting delays the null check to a later main-looper message; if a
                            // new view exists by then the binding is kept, and getValue's root
                            // check handles it.
                            mainHandler.post {
                                if (fragment.view == null) {
                                    binding = null
                                }
                            }
                        }
                    })
                })
        }
    }

    private val mainHandler: Handler
        get() = handler.value

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val viewLifecycle = fragment.viewLifecycleOwnerLiveData.value
        val lifecycle = viewLifecycle?.lifecycle
        val boundBinding = binding
        // A stale binding is dropped only while a live view lifecycle exists.
        if (boundBinding != null && boundBinding.getRoot() !== thisRef.getView()) {
            if (lifecycle != null && lifecycle.currentState !== Lifecycle.State.DESTROYED) {
                binding = null
            }
        }
        val current = binding
        if (current != null) {
            return current
        }
        // isAtLeast(INITIALIZED) fails only for DESTROYED, so this throws when there is no view
        // owner or it is destroyed.
        if (lifecycle == null || !lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            val state = lifecycle?.currentState
            val msg = "Cannot access view bindings. View lifecycle is $state, mView is null?:${fragment.view == null}!".toString()
            throw IllegalStateException(msg)
        }
        // The null receiver means viewBinder must be a static method taking the View.
        return (viewBinder.invoke(null, thisRef.requireView()) as T).also { binding = it }
    }
}
