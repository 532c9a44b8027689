/*
 * A base fragment for screens that launch editor games. It builds one EditorGameLaunchHelper for
 * each view and binds it to the fragment, with launchListener as its callback. Launch callbacks
 * and two shared AuthInfoCache states drive the start-scene overlay: they show it, or they route
 * failures into finishLaunch. finishLaunch toasts the failure, hides the overlay and may open the
 * local list. The viewReady flag is true from onViewCreated until onDestroyView, and the callbacks
 * return early when it is false.
 */
package editor2

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.core.BaseBindingFragment
import app.lifecycle2.showToastText
import app.navigation.UgcRouter
import app.resources.ResourceIds
import app.startup2.AuthInfoCache
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.function.mw.launch.exception.TSEngineVersionNotMatchException
import com.talrotix.gpark.function.pandora.PandoraToggle
import editor.EditorGameLaunchHelper
import editor.LaunchCallback
import editor.LaunchOverResult
import app.engine.EngineVersionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger2
import mgs.interactor.EditorInteractor
import mgs.interactor.ProxyInteractor
import org.koin.android.ext.android.inject
import app.mw.MwStartSceneOverlay

abstract class BaseEditorFragment2<VB : ViewBinding>(@LayoutRes layoutId: Int) :
    BaseBindingFragment<VB>(
        layoutId
    ) {

    private val settings: ProxyInteractor by inject()

    private val loadingUi by lazy { MwStartSceneOverlay(this) }

    private val appService: EditorInteractor by inject()
    var editorHelper: EditorGameLaunchHelper? = null
    /**
     * This is set true before super.onViewCreated and false only after super.onDestroyView, so
     * isViewReady covers the whole view lifetime.
     */
    private var viewReady: Boolean = false


    override fun onDestroyView() {
        // The helper is released and cleared here, so the next onViewCreated builds a fresh one
        // for the new view.
        editorHelper?.release()
        editorHelper = null
        super.onDestroyView()
        viewReady = false
    }

    open fun finishLaunch(success: Boolean, msg: String?, needGoMineLocal: Boolean) {
        // The work waits until the view lifecycle is resumed and is dropped if that lifecycle is
        // destroyed first, so toasts and navigation never run on a stopped screen.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            if (!success) {
                // Only a null msg falls back to the generic launch-failed text. An empty msg is
                // passed through unchanged.
                showToastText(msg ?: getString(ResourceIds.launch_failed))
                loadingUi.hide()
            }
            // Navigation happens whether or not the launch succeeded, as long as both flags are
            // true.
            if (needGoMineLocal && PandoraToggle.isUgcBackup) {
                UgcRouter.goMineLocal(this@BaseEditorFragment2, 1)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewReady = true
        super.onViewCreated(view, savedInstanceState)
        editorHelper = EditorGameLaunchHelper(launchListener)
        editorHelper?.bindLifecycle(this)
        // A null or empty second value means the start is going ahead and shows the overlay. Any
        // text there is treated as a failure with the generic message.
        AuthInfoCache.stringPairState.observe(viewLifecycleOwner, false) {
            Logger2.log("checkcheck onReceivedStartGame errorMsg:${it.second}")
            if (isViewReady()) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    if (it.second.isNullOrEmpty()) {
                        loadingUi.show()
                    } else {
                        finishLaunch(needGoMineLocal = false, success = false, msg = null)
                    }
                }
            }
        }

        // This second state is handled exactly like the first one.
        AuthInfoCache.secondStringPairState.observe(viewLifecycleOwner, false) {
            Logger2.log("checkcheck onReceivedStartGame errorMsg:${it.second}")
            if (isViewReady()) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    if (it.second.isNullOrEmpty()) {
                        loadingUi.show()
                    } else {
                        finishLaunch(needGoMineLocal = false, success = false, msg = null)
                    }
                }
            }
        }
    }


    override fun isViewReady(): Boolean {
        return viewReady
    }

    private fun resetLoadingUi() {
        loadingUi.show()
    }

    /**
     * This is read in onViewCreated, after construction, so a subclass override is already
     * initialised when the helper receives it.
     */
    open val launchListener: LaunchCallback = object : LaunchCallback {

        override fun onLaunchResult(
            gameInfo: GameDetailInfo?,
            traceId: String?,
            userId: String?,
            type: String?
        ) {
            Logger2.log("checkcheck onLaunchingGame type:$type")
            if (!isViewReady()) {
                return
            }
            // Only the "type_template" launch type re-shows the overlay.
            if (type == "type_template") {
                resetLoadingUi()
            }
        }

        override fun onLaunchOver(result: LaunchOverResult) {
            Logger2.log("checkcheck onLaunchOver, ${result.launchSuccess}, ${if (!result.launchSuccess) result.msg else null}")
            if (!isViewReady()) {
                return
            }
            // For an engine version mismatch, the dialog explains the error, so "" is passed
            // instead of result.msg.
            if (result.e is TSEngineVersionNotMatchException) {
                EngineVersionDialog.show(this@BaseEditorFragment2, result.gameInfo?.icon)
                finishLaunch(result.launchSuccess, "", result.needGoMineLocal)
            } else {
                finishLaunch(result.launchSuccess, result.msg, result.needGoMineLocal)
            }
        }
    }
}
