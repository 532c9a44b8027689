package app.viewutil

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

/**
 * A property delegate that instantiates a [ViewBinding] associated with a [Fragment]
 *
 * This property delegate must be initiated during the [Fragment] initialization, as it attaches
 * a listener to the fragment's lifecycle.
 */
internal class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindMethod: Method,
    private val fragment: Fragment,
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    private val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    init {

        fragment.lifecycleScope.launch {
            // Each new view lifecycle gets its own observer, which drops the binding when that
            // view is destroyed.
            fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                viewLifecycleOwner.lifecycle.addObserver(ViewBindingDestroyObserver(this@FragmentViewBindingDelegate))
            }
        }


    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {

        // A binding whose root is not the fragment's current view belongs to an earlier view, so
        // it is dropped and rebuilt.
        if (binding != null && binding?.root !== thisRef.view) {
            clearBinding()
        }

        binding?.let {
            return it
        }

        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // This rejects only DESTROYED, since every other state is at least INITIALIZED.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Cannot access view bindings. View lifecycle is ${lifecycle.currentState}!")
        }

        // bindMethod is a static bind(View), so it is invoked with a null receiver.
        @Suppress("UNCHECKED_CAST")
        return (bindMethod.invoke(null, thisRef.requireView()) as T).also {
            binding = it
        }
    }

    private class ViewBindingDestroyObserver(
        private val delegate: FragmentViewBindingDelegate<*>,
    ) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Clear the binding on the main thread after this callback has returned.

            val binding = delegate.binding

            // Clearing is posted to run after onDestroy returns, so the binding stays readable
            // until then.
            delegate.mainHandler.post {
                unbindIfDestroyed(binding, delegate)
            }
        }

        private fun unbindIfDestroyed(binding: ViewBinding?, delegate: FragmentViewBindingDelegate<*>) {
            // Only clear if no newer binding has been created in the meantime.
            if (binding == delegate.binding) {
                delegate.clearBinding()
            }
        }
    }

    fun clearBinding() {
        binding = null
    }
}
