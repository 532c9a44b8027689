/*
 * Handles back navigation and editor entry for an avatar creation screen. initView watches the
 * interactor's backFlag; when it becomes false, it clears the flag and pops back to R.id.main. It
 * also registers a back callback, tied to the view lifecycle, that hands the back press to the
 * subclass's onBackPressedAction. reportCreateAvatar sends analytics tagged with source type 7733,
 * opens the full-screen editor with that same value, and then shows loading.
 */
package editor2

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import app.fragment.BaseFragment
import app.resources.R
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.cache.local.AppDataStore
import app.navigation.UgcRouter
import analytics.resid.ResIdMapBuilder
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import editor.GameInteractHelper
import editor.args.FullScreenEditorActivityArgs
import mgs.interactor.EditorInteractor
import org.koin.android.ext.android.inject

abstract class CreateAvatarFragment : BaseFragment() {

    private val viewModel: EditorInteractor by inject()

    /**
     * Lazy, so a single callback instance is created and reused each time the view registers it.
     */
    private val backCallback by lazy { createBackCallback() }

    private val avatarViewModel: AppDataStore by inject()

    override fun initView() {
        viewModel.backFlag.observe(viewLifecycleOwner) { input ->
            if (input == false) {
                viewModel.clearBackFlag()
                // Passing false as the inclusive argument keeps the main destination on the stack
                // as the top entry.
                NavHostFragment.findNavController(this).popBackStack(R.id.main, false)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    /**
     * The callback is enabled from creation, so while the view is alive every back press goes to
     * onBackPressedAction instead of the default back handling.
     */
    private fun createBackCallback() = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressedAction()
        }
    }

    abstract fun onBackPressedAction()

    protected fun reportCreateAvatar() {
        // The game id report and the event parameters both use this same bean, so both carry
        // source type 7733.
        val bean = ResIdBean().setSourceType(7733)
        avatarViewModel.analyticsHelper.reportGameId(GameInteractHelper.getCurrentGameId(), bean)
        EventTracker.dispatch(AnalyticsEvents.C_NBLAND_TEMPORARY_TAB_SHOW) {
            put("from", "create_avatar")
            putAll(ResIdMapBuilder.buildParams(bean))
        }
        UgcRouter.openFullScreenEditor(requireContext(), FullScreenEditorActivityArgs(7733))
        viewModel.showLoading()
    }
}
