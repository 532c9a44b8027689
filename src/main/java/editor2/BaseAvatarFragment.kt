/*
 * Base fragment for avatar screens that handles back presses and starts avatar creation. While the
 * view exists, back presses go to the subclass through onBackIntercepted. startCreateAvatar
 * reports analytics, opens the full-screen editor and shows loading. When the editor interactor
 * reports the editor as not visible, the loading is hidden and navigation returns to avatarDest.
 */
package editor2

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import analytics.resid.ResIdMapBuilder
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.cache.local.AppDataStore
import app.core.BaseBindingFragment
import app.navigation.UgcRouter
import com.talrotix.gpark.R
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import editor.GameInteractHelper
import editor.args.FullScreenEditorActivityArgs
import mgs.interactor.EditorInteractor
import org.koin.android.ext.android.get

abstract class BaseAvatarFragment<VB : ViewBinding>(
    layoutResId: Int,
) : BaseBindingFragment<VB>(layoutResId) {

    private val avatarViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<EditorInteractor>()
    }
    private val reporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AppDataStore>()
    }

    protected val backCallback by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createBackCallback()
    }

    /**
     * The callback is enabled from the start, so it takes every back press while it is registered.
     */
    private fun createBackCallback() = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackIntercepted()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        avatarViewModel.editorVisible.observe(viewLifecycleOwner) { visible ->
            if (visible == false) {
                avatarViewModel.hideLoading()
                // Passing false keeps avatarDest itself on the back stack and pops only the
                // destinations above it.
                findNavController().popBackStack(R.id.avatarDest, false)
            }
        }

        // The callback is bound to viewLifecycleOwner, so this same lazy instance is removed when
        // the view is destroyed and added again on the next onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    protected abstract fun onBackIntercepted()

    fun startCreateAvatar() {
        val resIdBean = ResIdBean()
            .setSourceType(7733)
        reporter.getAnalyticsHelper().reportGameId(GameInteractHelper.getCurrentGameId(), resIdBean)

        EventTracker.dispatch(AnalyticsEvents.C_NBLAND_TEMPORARY_TAB_SHOW) {
            fillReportParams(resIdBean, this)
        }

        UgcRouter.openFullScreenEditor(
            requireContext(),
            FullScreenEditorActivityArgs(categoryId = 7733)
        )

        // The loading stays shown until editorVisible turns false in the observer above.
        avatarViewModel.showLoading()
    }

    private companion object {
        private fun fillReportParams(
            resIdBean: ResIdBean,
            params: MutableMap<String, Any?>
        ) {
            params["from"] = "create_avatar"
            // putAll runs after the from entry, so a from key in the built map would replace
            // create_avatar.
            params.putAll(ResIdMapBuilder.buildParams(resIdBean))
        }
    }
}
