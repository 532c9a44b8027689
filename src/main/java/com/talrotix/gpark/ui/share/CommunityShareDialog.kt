package com.talrotix.gpark.ui.share

import androidx.recyclerview.widget.LinearLayoutManager
import app.storage3.LifecycleViewBindingProperty
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.talrotix.gpark.databinding.DialogCommunityShareBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import app.model.text.simpleControllerWithProp
import app.core.MavericksDialogFragment2
import app.navigation.ChatSettingNavigator
import app.reflect2.ClassTypes
import share.CommunityItemEpoxy
import share.ShareResultListener
import app.viewmodel2.MavericksDelegateCompanion
import app.viewmodel2.MavericksExtensions
import app.viewmodel2.MavericksViewModelConfig
import app.viewmodel2.MavericksViewModelFactory

/**
 * Dialog that lists share targets from CommunityShareState. Picking any row opens the chat share
 * screen with this dialog's args and then closes the dialog.
 */
class CommunityShareDialog : MavericksDialogFragment2() {
    override val binding: DialogCommunityShareBinding by LifecycleViewBindingProperty {
        DialogCommunityShareBinding.inflate(obtainLayoutInflater())
    }
    private val args: CommunityShareDialogArgs by MavericksExtensions.argsDelegate()

    // Fragment-scoped view model, keyed by the view model's class name
    private val vm: CommunityShareViewModel by MavericksDelegateCompanion.delegateFactory()
        .createDelegate(
            this, ::vm,
            CommunityShareViewModel::class,
            { ClassTypes.getJavaClass(CommunityShareViewModel::class).name },
            CommunityShareState::class,
            false
        ) { stateFactory ->
            MavericksViewModelFactory.createViewModel(
                viewModelClass = ClassTypes.getJavaClass(CommunityShareViewModel::class),
                stateClass = CommunityShareState::class.java,
                viewModelContext = MavericksViewModelConfig(
                    requireActivity(),
                    MavericksExtensions.keyOf(this), this
                ),
                key = ClassTypes.getJavaClass(CommunityShareViewModel::class).name,
                stateFactory = stateFactory
            )
        }

    override fun setupRecyclerView() {
        // A vertical list; the rows are supplied by the controller from createController.
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun getController(): EpoxyController {
        return createController()
    }

    override fun getRecyclerView(): EpoxyRecyclerView? {
        return binding.itemList
    }

    private fun createController(): MetaEpoxyController {
        // Rebuilds the rows whenever shareList changes. Each row gets its position as the index
        // and an empty string as the third argument.
        return simpleControllerWithProp(vm, CommunityShareState::shareList) { shareList ->
            shareList.forEachIndexed { index, item ->
                CommunityItemEpoxy.addItem(this, item, "", shareResultListener, index)
            }
        }
    }

    /**
     * The result string is not read. Every callback forwards the same shareRequestKey and
     * shareContent from args.
     */
    private val shareResultListener = object : ShareResultListener {
        override fun onShareResult(result: String) {
            ChatSettingNavigator.openShareContent(
                this@CommunityShareDialog,
                args.shareRequestKey,
                args.shareContent
            )
            // Dismissing with state loss allowed means the close still runs if the fragment's
            // state was already saved after the navigation call.
            dismissAllowingStateLoss()
        }
    }
}
