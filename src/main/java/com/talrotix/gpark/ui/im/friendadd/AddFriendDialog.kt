/*
 * Shows another user's avatar, name and number in a bottom-anchored dialog, with one action button
 * that sends a friend request or, for existing friends, a remark-based request. initView sets up
 * the click handlers and observes the view model's friend-info result, and initData asks the view
 * model to load that info for the navigation uid. The observer fills friendInfo and the local
 * isFriend flag that the button click reads. A click before a successful load therefore sends a
 * plain request with an empty number and a null name and avatar.
 */
package com.talrotix.gpark.ui.im.friendadd

import addfriend.AddFriendArgs
import addfriend.AddFriendViewModel
import app.analytics3.EventTracker
import app.analytics3.AnalyticsEvents
import android.view.Gravity
import android.view.View
import androidx.core.view.isInvisible
import androidx.navigation.fragment.navArgs
import app.fragment.BaseDialogFragment
import com.bumptech.glide.Glide
import com.talrotix.gpark.databinding.DialogAddFriendBinding
import app.lifecycle2.setOnSafeClickListener
import app.lifecycle2.setVisible
import app.lifecycle2.showToast
import com.talrotix.gpark.util.property.LifecycleViewBindingProperty
import app.friend.model.FriendInfo
import friendrequest.FriendRequestHelper
import util.NetworkUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.DrawableRes
import res.StringRes
import mgs.interactor.AccountStore as UserService

class AddFriendDialog : BaseDialogFragment() {

    private val args: AddFriendArgs by navArgs()
    private val userService: UserService by inject()
    private val addFriendViewModel: AddFriendViewModel by viewModel()

    private var friendInfo: FriendInfo? = null

    private val binding by LifecycleViewBindingProperty { DialogAddFriendBinding.inflate(layoutInflater) }

    override fun createBinding() = binding

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initView() {
        val friendUid = args.uid
        val isSelf = friendUid == userService.userInfo.value?.uuid
        // The click lambda and the observer both capture this local, so a successful load changes
        // what later clicks do.
        var isFriend = false

        if (args.showButton) {
            // On the user's own profile the button keeps its space but is hidden
            binding.actionText.isInvisible = isSelf
        } else {
            binding.actionText.setVisible(false)
        }

        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.actionText.setOnSafeClickListener {
            if (isFriend) {
                // A non-blank remark is preferred and the name is the fallback; a remark of "  "
                // sends the name.
                val remark = if (friendInfo?.remark.isNullOrBlank()) {
                    friendInfo?.name
                } else {
                    friendInfo?.remark
                }
                FriendRequestHelper.sendWithRemark(this, args.uid, remark)
            } else {
                EventTracker.track(AnalyticsEvents.C_IM_ADD_FRIEND_CLICK)
                FriendRequestHelper.sendRequest(
                    this,
                    args.uid,
                    friendInfo?.metaNumber.orEmpty(),
                    "",
                    friendInfo?.name,
                    friendInfo?.avatar
                )
            }
            // The dialog closes after either branch, without waiting for the request's outcome.
            dismissAllowingStateLoss()
        }

        addFriendViewModel.friendInfoResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                friendInfo = result.data
                isFriend = friendInfo?.bothFriend == true
                val isFunctionSwitchEnabled = userService.canAddFriend()
                // The button is disabled whenever canAddFriend is false, even for existing
                // friends.
                binding.actionText.isEnabled = isFunctionSwitchEnabled
                // bothFriend is checked before the switch, so with the switch off an existing
                // friend still sees the already-friends text on a disabled button.
                val buttonTextRes = when {
                    friendInfo?.bothFriend == true -> StringRes.alreadyFriends
                    isFunctionSwitchEnabled -> StringRes.addFriend
                    else -> StringRes.addFriendDisabled
                }
                binding.actionText.text = getString(buttonTextRes)
                Glide.with(this)
                    .load(friendInfo?.avatar)
                    .placeholder(DrawableRes.defaultAvatar)
                    .into(binding.avatarImage)
                binding.nameText.text = friendInfo?.name
                binding.subtitleText.text = String.format(
                    getString(StringRes.metaNumberFormat),
                    friendInfo?.metaNumber
                )
            } else {
                // Only a toast is shown on failure, and friendInfo, isFriend and the button keep
                // their earlier state.
                val msg = if (!NetworkUtil.isNetworkConnected()) {
                    StringRes.networkUnavailable
                } else {
                    StringRes.requestFailed
                }
                showToast(msg)
            }
        }
    }

    override fun initData() {
        // The loaded data reaches the screen only through the friendInfoResult observer set up in
        // initView.
        addFriendViewModel.loadFriendInfo(args.uid)
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }
}
