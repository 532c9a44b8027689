/*
 * Shows and hides a start-scene loading overlay around editor game launches for the dialog
 * fragments that extend this class. initView creates a launch helper bound to the fragment and
 * observes two start-game pair states from AuthInfoCache. An empty second value shows the overlay,
 * and a non-empty one hides it. Launch callbacks show the overlay for template launches and pass
 * completion results to hideLoadingUi, which subclasses may override. The helper is set in
 * initView and is released and cleared in onDestroyView.
 */
package editor2

import androidx.lifecycle.lifecycleScope
import app.core.MavericksDialogFragment
import app.mw.MwStartSceneOverlay
import app.navigation.UgcRouter
import app.startup2.AuthInfoCache
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.function.mw.launch.exception.TSEngineVersionNotMatchException
import com.talrotix.gpark.function.pandora.PandoraToggle
import editor.EditorGameLaunchHelper
import editor.LaunchCallback
import editor.LaunchOverResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger2
import mgs.interactor.EditorInteractor
import mgs.interactor.ProxyInteractor
import org.koin.android.ext.android.getKoin

abstract class BaseEditorDialogFragment : MavericksDialogFragment() {
    var loadingHelper: EditorGameLaunchHelper? = null
        private set
    private val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ProxyInteractor>()
    }
    private val loadingViewModelLazy = lazy {
        MwStartSceneOverlay(this)
    }
    private val secondServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<EditorInteractor>()
    }
    private val loadingViewModel
        get() = loadingViewModelLazy.value

    /**
     * Releases the helper before the superclass tears down the view, and nulls it so a released
     * helper is never reused.
     */
    override fun onDestroyView() {
        loadingHelper?.release()
        loadingHelper = null
        super.onDestroyView()
    }

    override fun initView() {
        loadingHelper = EditorGameLaunchHelper(launchListener).also { it.bindLifecycle(this) }
        AuthInfoCache.stringPairState.observe(viewLifecycleOwner) {
            onReceivedStartGame(it)
        }
        AuthInfoCache.secondStringPairState.observe(viewLifecycleOwner) {
            onReceivedStartGame(it)
        }
    }


    /**
     * Both callbacks skip all UI work unless isBindingInitialized returns true, so late results
     * after the view is gone are only logged.
     */
    open val launchListener: LaunchCallback = object : LaunchCallback {
        override fun onLaunchResult(
            gameDetailInfo: GameDetailInfo?,
            mgsMode: String?,
            packageName: String?,
            type: String?
        ) {
            Logger2.d("checkcheck onLaunchingGame type:$type")
            if (isBindingInitialized()) {
                // Only the "type_template" launch type shows the overlay again; every other type
                // only logs.
                if (type == "type_template") {
                    resetLoadingState()
                }
            }

        }

        override fun onLaunchOver(result: LaunchOverResult) {
            Logger2.d(
                "checkcheck onLaunchOver, ${result.launchSuccess}, ${if (!result.launchSuccess) result.msg else null}"
            )
            if (isBindingInitialized()) {
                // An engine version mismatch passes an empty message instead of result.msg. The
                // base hideLoadingUi ignores msg, so only overriding subclasses see the
                // difference.
                if (result.e is TSEngineVersionNotMatchException) {
                    hideLoadingUi(result.launchSuccess, "", result.needGoMineLocal)
                } else {
                    hideLoadingUi(result.launchSuccess, result.msg, result.needGoMineLocal)
                }

            }
        }
    }

    /**
     * The second value of the pair is treated as an error message: empty means start, non-empty
     * means failure.
     */
    private fun onReceivedStartGame(it: Pair<String, String>) {
        Logger2.d("checkcheck onReceivedStartGame errorMsg:${it.second}")
        if (isBindingInitialized()) {
            // Launched in the view's lifecycle scope so the overlay change is dropped if the view
            // is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                if (it.second.isEmpty()) {
                    loadingViewModel.show()
                } else {
                    hideLoadingUi(false, null, false)
                }
            }
        }
    }


    /**
     * launchWhenStarted waits until the view lifecycle is at least STARTED. The overlay is hidden
     * only on failure, so a successful launch leaves it showing. Navigation to the UGC build page
     * needs both the flag and the toggle to be true.
     */
    open fun hideLoadingUi(isLaunchSuccess: Boolean, msg: String?, isNeedGoMineLocal: Boolean) {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            if (!isLaunchSuccess) {
                loadingViewModel.hide()
            }
            if (isNeedGoMineLocal && PandoraToggle.isUgcBackup) {
                UgcRouter.openUgcBuild(this@BaseEditorDialogFragment, 1)
            }
        }
    }

    private fun resetLoadingState() {
        loadingViewModel.show()
    }
}
