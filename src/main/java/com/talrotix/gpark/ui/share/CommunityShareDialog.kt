/*
 * Shows a dialog that lists share entries from the view model in an Epoxy recycler view. initView
 * gives the list a linear layout manager, then attaches a controller built from the state's
 * shareList. Each entry is added with its position and one shared listener. When the listener
 * fires, it hands this dialog's share request key and content to the chat-setting navigator, then
 * closes the dialog.
 */
package com.talrotix.gpark.ui.share

import androidx.recyclerview.widget.LinearLayoutManager
import app.storage3.LifecycleViewBindingProperty
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.talrotix.gpark.databinding.DialogCommunityShareBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import app.model.text.simpleControllerWithProp
import app.core.MavericksDialogFragment
import app.navigation.ChatSettingNavigator
import share.CommunityItemEpoxy
import share.ShareResultListener
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel

class CommunityShareDialog : MavericksDialogFragment() {
    /**
     * The binding is inflated from layoutInflater and tied to the view lifecycle by the delegate;
     * createBinding returns this same instance.
     */
    val binding: DialogCommunityShareBinding by LifecycleViewBindingProperty {
        DialogCommunityShareBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding
    private val args: CommunityShareDialogArgs by args()

    // Fragment-scoped view model, keyed by the view model's class name
    private val vm: CommunityShareViewModel by fragmentViewModel()

    /**
     * The layout manager is set before the controller is attached, because a RecyclerView without
     * one cannot lay out the models the controller builds.
     */
    override fun initView() {
        setupRecyclerView()
        getRecyclerView()?.setController(getController())
    }

    private fun setupRecyclerView() {
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Each call builds a new controller, so it should be called once per view.
     */
    private fun getController(): EpoxyController {
        return createController()
    }

    private fun getRecyclerView(): EpoxyRecyclerView? {
        return binding.itemList
    }

    private fun createController(): MetaEpoxyController {
        // The controller rebuilds whenever shareList changes in state; the one-entry list the view
        // model sets gives one item at index 0.
        return simpleControllerWithProp(vm, CommunityShareState::shareList) { shareList ->
            shareList.forEachIndexed { index, item ->
                CommunityItemEpoxy.addItem(this, item, "", shareResultListener, index)
            }
        }
    }

    private val shareResultListener = object : ShareResultListener {
        override fun onShareResult(result: String) {
            ChatSettingNavigator.openShareContent(
                this@CommunityShareDialog,
                args.shareRequestKey,
                args.shareContent
            )
            // dismissAllowingStateLoss lets the dismissal go ahead even if the fragment state has
            // already been saved, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }
}
