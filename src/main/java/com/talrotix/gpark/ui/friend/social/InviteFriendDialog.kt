/*
 * Shows a bottom-anchored sheet of invite options. Each share button shows the loading view, logs
 * an invite click with its own numeric invite_type, then hands a channel name to the view model's
 * share, except Messenger, which calls inviteFriends(true). The dialog closes itself whenever the
 * view model's shared stream emits, or when the close button or root view is tapped.
 */
package com.talrotix.gpark.ui.friend.social

import analytics.Analytics
import analytics.EventConstants
import android.view.Gravity
import app.fragment.BaseDialogFragment
import com.talrotix.gpark.databinding.DialogInviteFriendBinding
import com.talrotix.gpark.ui.view.LoadingView
import app.lifecycle2.setOnSingleClickListener
import com.talrotix.gpark.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteFriendDialog : BaseDialogFragment() {

    /**
     * The binding is built lazily from layoutInflater through the lifecycle-aware delegate, and
     * createBinding returns this same instance.
     */
    val binding: DialogInviteFriendBinding by LifecycleViewBindingProperty {
        DialogInviteFriendBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding

    private val inviteViewModel: InviteFriendViewModel by viewModel()
    /**
     * Only an alias: it returns the same view model, so share and inviteFriends reach one object.
     */
    private val inviteTracker get() = inviteViewModel

    override fun getGravity() = Gravity.BOTTOM

    override fun initView() {
        // The emitted value is ignored, so any emission dismisses. Tying the observer to
        // viewLifecycleOwner stops it once the view is destroyed.
        inviteViewModel.shared.observe(viewLifecycleOwner) { dismiss() }
        bindClickListeners()
    }

    override fun initData() {}

    /**
     * Lets outside callers reach the spinner, since nothing in this class hides it again.
     */
    fun getLoadingView(): LoadingView {
        return binding.loadingView
    }

    private fun bindClickListeners() {
        binding.btnClose.setOnSingleClickListener {
            dismiss()
        }
        binding.btnCopyLink.setOnSingleClickListener {
            // Loading stays visible until the dialog is dismissed or another caller hides it
            // through getLoadingView.
            binding.loadingView.showLoading()
            Analytics.track(EventConstants.INVITE_FRIEND_CLICK) {
                it["invite_type"] = 2
            }
            inviteTracker.share("LINK")
        }
        binding.btnShareMore.setOnSingleClickListener {
            binding.loadingView.showLoading()
            Analytics.track(EventConstants.INVITE_FRIEND_CLICK) {
                it["invite_type"] = 4
            }
            inviteTracker.share("SYSTEM")
        }
        binding.btnShareMessenger.setOnSingleClickListener {
            binding.loadingView.showLoading()
            Analytics.track(EventConstants.INVITE_FRIEND_CLICK) {
                it["invite_type"] = 3
            }
            // Messenger skips share and passes true to inviteFriends instead.
            inviteViewModel.inviteFriends(true)
        }
        binding.btnShareSnapchat.setOnSingleClickListener {
            binding.loadingView.showLoading()
            Analytics.track(EventConstants.INVITE_FRIEND_CLICK) {
                it["invite_type"] = 1
            }
            inviteTracker.share("SNAPCHAT")
        }
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    companion object
}
