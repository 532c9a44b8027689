/*
 * Ties a game launch helper to a loading overlay and to failure handling for editor screens. When
 * the view is created, it builds an EditorGameLaunchHelper that reports to launchListener and is
 * bound to this fragment. It also registers one shared observer on two StartupFlows pair states,
 * where a non-empty second value counts as an error. Both the launch callbacks and the observed
 * errors end in hideLoadingUI, which toasts and hides the overlay on failure and may open the UGC
 * build screen. The helper is released and cleared in onDestroyView.
 */
package editor2

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core.Callback
import app.lifecycle2.showToastText
import app.navigation.UgcRouter
import app.resources.R
import app.startup2.StartupFlows
import binding.BaseBinding
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.function.mw.launch.exception.TSEngineVersionNotMatchException
import com.talrotix.gpark.function.pandora.PandoraToggle
import dialog.ErrorDialogs
import editor.EditorGameLaunchHelper
import editor.LaunchCallback
import editor.LaunchOverResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ObserveHelper
import logging.DebugLog
import mgs.interactor.EditorInteractor
import mgs.interactor.ProxyInteractor
import org.koin.android.ext.android.inject
import app.mw.MwStartSceneOverlay

abstract class BaseEditorFragmentV2<VB : BaseBinding> constructor(
    @LayoutRes layoutId: Int,
) : Callback<VB>(layoutId) {

    private val viewModel by lazy { MwStartSceneOverlay(this) }

    protected val hostViewModel : EditorInteractor by inject()

    protected val analytics : ProxyInteractor by inject()

    var launchHelper: EditorGameLaunchHelper? = null
        private set

    /**
     * Subclasses may override this listener. Only launches of type "type_template" show the
     * overlay, and neither callback acts once the fragment is no longer added.
     */
    open val launchListener: LaunchCallback = object : LaunchCallback {

        override fun onLaunchResult(
            gameInfo: GameDetailInfo?,
            gameId: String?,
            userGameId: String?,
            type: String
        ) {
            DebugLog.d("checkcheck onLaunchingGame type:$type")
            if (isAdded){
                if (type == "type_template") {
                    showStartLoading()
                }
            }
        }

        override fun onLaunchOver(result: LaunchOverResult) {
            DebugLog.d("checkcheck onLaunchOver, ${result.launchSuccess}, ${if (result.launchSuccess) null else result.msg}")
            if (!isAdded) return
            val launchError = result.error
            // An engine version mismatch shows its own dialog and passes an empty string as the
            // message. Because the message is not null, the load_failed fallback in hideLoadingUI
            // is not used.
            if (launchError is TSEngineVersionNotMatchException) {
                ErrorDialogs.showEngineVersionDialog(this@BaseEditorFragmentV2,
                    iconUrl = result.gameInfo?.icon
                )
                hideLoadingUI(result.launchSuccess, "", result.needGoMineLocal)
                return
            }
            hideLoadingUI(result.launchSuccess, result.msg, result.needGoMineLocal)
        }
    }

    private fun showStartLoading() {
        viewModel.show()
    }

    override fun onDestroyView() {
        // The helper is released and nulled before super.onDestroyView, so it does not outlive the
        // view it served.
        launchHelper?.release()
        launchHelper = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchHelper = EditorGameLaunchHelper(launchListener).also { it.bindLifecycle(this) }
        // Both flows share this observer. A pair such as ("x", "timeout") hides loading as a
        // failure with a null message, so the toast falls back to load_failed. A null or empty
        // second value shows the overlay instead.
        val observer: (Pair<*, String?>) -> Unit = { input ->
            DebugLog.d("checkcheck onReceivedStartGame errorMsg:${input.second}")
            if (isAdded) {
                // Running in the view lifecycle scope means the work is cancelled when the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    if (!input.second.isNullOrEmpty()) {
                        hideLoadingUI(false, null, false)
                    } else {
                        viewModel.show()
                    }
                }
            }
        }
        ObserveHelper.observe(StartupFlows.stringPairState, viewLifecycleOwner, tag = null, observer = Observer(observer))
        ObserveHelper.observe(StartupFlows.secondStringPairState, viewLifecycleOwner, tag = null, observer = Observer(observer))
    }

    open fun hideLoadingUI(
        loadSuccess: Boolean,
        msg: String?,
        needGoMineLocal: Boolean
    ) {
        // launchWhenResumed holds the block until the fragment is resumed, so the toast and any
        // navigation wait while it is paused.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            if (!loadSuccess) {
                showToastText(this@BaseEditorFragmentV2, msg ?: getString(R.string.load_failed))
                viewModel.hide()
            }
            // The build screen opens only when the result asks for it and the toggle is on,
            // whether or not the load succeeded.
            if (needGoMineLocal && PandoraToggle.isUgcBackup) {
                UgcRouter.openUgcBuild(this@BaseEditorFragmentV2, 1)
            }
        }
    }
}
