/*
 * Ties a TSLaunch to a fragment. On creation it registers a listener on the fragment's view
 * lifecycle that shows an MwStartSceneOverlay when a launch begins and hides it when the launch
 * ends. It then forwards the outcome to the stored callbacks. The TSLaunch and the overlay are
 * each created lazily, on first access.
 */
package app.mw

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import launch.LaunchParams
import app.launch2.TSLaunch
import kotlinx.coroutines.launch

class TSLaunchWrapper(val fragment: Fragment) {

    private val viewModelLazy = lazy {
        createViewModel()
    }

    private fun createViewModel(): TSLaunch {
        return TSLaunch()
    }

    private val launchWrapperLazy = lazy {
        createWrapper()
    }

    private fun createWrapper(): MwStartSceneOverlay {
        return MwStartSceneOverlay(fragment)
    }

    val viewModel get() = viewModelLazy.value
    val launchWrapper get() = launchWrapperLazy.value

    fun withViewModel(block: TSLaunch.() -> Unit) {
        viewModel.block()
    }

    private var onSuccess: ((LaunchParams) -> Unit)? = null
    private var onError: ((LaunchParams, Throwable?) -> Unit)? = null

    fun setOnError(onError: ((LaunchParams?, Throwable?) -> Unit)?) {
        this.onError = onError
    }

    /**
     * Runs after the fields above are initialized. Reading viewLifecycleOwner requires the
     * fragment's view to exist, so construct this only while that view is alive.
     */
    init {
        observeState(fragment)
    }


    fun observeState(fragment: Fragment) {
        viewModel.attachListener(fragment.viewLifecycleOwner) {
            onLaunchGame {
                launchWrapper.show()
            }
            onLaunchGameEnd { params, error ->
                launchWrapper.hide()
                // The error callback runs as a coroutine in the view lifecycle scope, so it does
                // not run if that scope is already cancelled; success is invoked directly.
                if (error != null) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        onError?.invoke(params, error)
                    }
                } else {
                    onSuccess?.invoke(params)
                }
            }
        }
    }
}
