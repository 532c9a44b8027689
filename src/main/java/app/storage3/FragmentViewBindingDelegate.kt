/*
 * Lazily creates a fragment's ViewBinding by invoking the given static bind method on the
 * fragment's view, then caches it. The init block observes each new view lifecycle and clears the
 * cache after that lifecycle's onDestroy. getValue also discards a cached binding whose root no
 * longer matches the fragment's current view, and it rebinds on the next read.
 */
package app.storage3

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import java.lang.reflect.Method
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<VB : ViewBinding>(
    private val bindMethod: Method,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null
    private val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    init {
        fragment.lifecycleScope.launch {
            fragment.viewLifecycleOwnerLiveData.observe(fragment) {
                it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        // Posted to the main thread so the check runs after the destroy callback
                        // has returned; the cache is cleared only if the fragment has no view by
                        // then.
                        mainHandler.post {
                            if (fragment.view == null) {
                                binding = null
                            }
                        }
                    }
                })
            }
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        val viewBinding = binding
        val fragmentViewLifecycle = fragment.viewLifecycleOwnerLiveData.value?.lifecycle
        // Drops a binding left over from an older view when the current view lifecycle exists and
        // is not destroyed, for example after the view was recreated.
        if (viewBinding != null && viewBinding.root != thisRef.view && fragmentViewLifecycle != null && fragmentViewLifecycle.currentState != Lifecycle.State.DESTROYED) {
            binding = null
        }

        if (binding != null) {
            return binding!!
        }

        val lifecycle = fragmentViewLifecycle
        // isAtLeast(INITIALIZED) is false only for DESTROYED, so this throws when there is no view
        // lifecycle or it has been destroyed.
        if (lifecycle == null || !lifecycle.currentState
                .isAtLeast(Lifecycle.State.INITIALIZED)
        ) {
            val viewLifecycleState = fragmentViewLifecycle?.currentState
            val isMViewNull = fragment.view == null
            val errorMessage = "Cannot access view bindings. View lifecycle is $viewLifecycleState, mView is null?:$isMViewNull!"
            throw IllegalStateException(errorMessage)
        } else {
            // bind is static, so the receiver is null; requireView throws if the fragment has no
            // view.
            val vb = bindMethod.invoke(null, thisRef.requireView()) as VB
            binding = vb
            return vb
        }
    }
}
