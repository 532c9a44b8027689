/*
 * Shows another user's profile page: it fills the header from a ProfileDisplayBean, toggles the
 * follow, block and relation controls, and reacts to follow and block results. initObserver builds
 * the more-menu presenter first, and the observers and block callback reach it through that field.
 * A follow result redraws the counters and buttons, posts an UpdateFollowEvent and sends a web
 * refresh result. A block result asks userViewModel to refetch the profile. On destroy, the latest
 * follow state goes back to the caller when the nav args ask for it.
 */
package com.talrotix.gpark.ui.profile

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.clearFragmentResultListener
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.event.UpdateFollowEvent
import com.talrotix.gpark.data.model.profile.friend.FriendReleation
import com.talrotix.gpark.data.model.user.UserRelation
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import app.profile.HeProfileFragmentArgs
import app.profile.ProfileDisplayBean
import elvotec.CpEventBus
import app.lifecycle2.dp
import app.lifecycle2.setFragmentResult
import app.lifecycle2.setMargin
import app.lifecycle2.setNavFragmentResult
import app.lifecycle2.setOnClick
import app.lifecycle2.setPaddingEx
import app.lifecycle2.setVisible
import app.lifecycle2.showToastText
import app.logging.Logger2
import app.data.base.ResourceUtils.data
import app.data.base.ResourceUtils.isSuccess
import app.data.base.ResourceUtils.message
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.navigation.ChatSettingNavigator
import ui.violaterules.BlockViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.moreMenu.UserProfileMoreMenu

/**
 * 个人详情页-他人
 */
class HeProfileFragment : BaseProfilePage() {
    /**
     * Set in initObserver and cleared in onDestroyView; every use goes through ?., so calls made
     * before creation or after destroy are skipped.
     */
    private var presenter: UserProfileMoreMenu? = null

    private val argsViewModel: HeProfileFragmentArgs by navArgs()
    private val blockViewModel: BlockViewModel by viewModel()
    val args get() = argsViewModel
    /**
     * Compares the uuid taken from the navigation args; onProfileBound sets up the relation
     * controls only when this is false.
     */
    override fun isSelfProfile(): Boolean = profileRepo.isSelf(uuid)
    override fun isBottomTab() = false
    override val uuid: String get() = args.uuid

    override fun onDestroyView() {
        // RESULT_FOLLOW is sent only when the caller asked for checkFollow, and only if a profile
        // has loaded; it carries the last known uid and isFollow.
        if (args.checkFollow) {
            userViewModel.profileData.value?.let {
                setNavFragmentResult(
                    "RESULT_FOLLOW",
                    bundleOf("uuid" to it.uid, "isFollow" to it.isFollow),
                )
            }
        }
        presenter = null

        clearFragmentResultListener(
            REQUEST_REPORT_REASON_DIALOG
        );
        super.onDestroyView()
    }

    override fun initView() {
        super.initView()
        bindClickListeners()
        reportFrom(args.from)
        binding.root.setPaddingEx(bottom = 0)
    }

    override fun initObserver() {
        // Must run before super.initObserver and before onResult is assigned below; with a null
        // presenter that assignment would be silently dropped.
        presenter = UserProfileMoreMenu(this);
        super.initObserver()
        userViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            showToastText(message)
        }

        userViewModel.followResult.observe(viewLifecycleOwner) {
            // Needs a successful resource whose data is exactly true; a failure, or a success with
            // false or null data, shows the resource message instead.
            if (isSuccess(it.first) && data(it.first) == true) {
                userViewModel.profileData.value?.let { userInfo ->
                    setDataNumbers(
                        userInfo.fansCount,
                        userInfo.followCount,
                        userInfo.likeCount,
                        userInfo.friendTotal
                    )
                    // it.second is the follow state just requested; the counters come from the
                    // current profileData, which this observer does not change.
                    updateButtons(it.second, isBlockRelation(userInfo.blockRelation))
                    CpEventBus.instance.post(
                        UpdateFollowEvent(
                            uuid = userInfo.uid.toString()
                        )
                    )
                }
                // Runs even when no profile is loaded, as long as the follow call succeeded.
                notifyWebRefresh()
            } else {
                showToastText(message(it.first))
            }
        }

        userViewModel.profileData.observe(viewLifecycleOwner) { userProfile ->
            Logger2.tag("Profile-HE").i("userProfileLiveData $userProfile")
            // Keeps the menu's copy of the profile in step with each new value.
            presenter?.userProfile = userProfile
        }

        // 更多, 拉黑点击监听
        presenter?.onResult = { isCheck ->
            Logger2.tag("Profile-HE-Block").d("doBlockListener-> $isCheck")
            userViewModel.profileData.value?.let { userProfile ->
                userProfile.uid?.let { uuid ->
                    Logger2.tag("Profile-HE-Block").d("doBlockListener userProfile-> $isCheck $uuid")
                    // true blocks and false unblocks; nothing is sent without a loaded profile and
                    // a non-null uid.
                    if (isCheck) {
                        blockViewModel.block(uuid)
                    } else {
                        blockViewModel.unblock(uuid)
                    }
                }
            }
        }

        blockViewModel.blockResult.observe(viewLifecycleOwner) {
            Logger2.tag("Profile-HE-Block").d("blockResultLiveData-> $it")
            // A null first value counts as failure; on success the profile is refetched so the
            // views that depend on blockRelation can change.
            if (it.first == true) {
                userViewModel.refreshProfile(uuid, isSelfProfile())
            } else {
                // 拉黑失败提示
                it.second?.let { msg -> showToastText(msg) }
            }
        }

        // Registered on the activity's fragment manager and tied to the view lifecycle; the result
        // bundle is ignored and only the key triggers the report dialog.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            REQUEST_REPORT_REASON_DIALOG,
            viewLifecycleOwner
        ) { requestKey, _ ->
            when (requestKey) {
                REQUEST_REPORT_REASON_DIALOG -> {
                    showReportDialog();
                }
            }
        }
    }

    override fun onProfileBound(user: ProfileDisplayBean) {
        Logger2.tag("Profile-HE").d("initTopUserView $user")
        binding.apply {
            Glide.with(this@HeProfileFragment)
                .load(user.portrait)
                .placeholder(DrawableIds.defaultAvatar)
                .circleCrop()
                .into(avatar)

            textView15.let {
                it.visibility = View.VISIBLE
                it.text = user.nickname
            }
            avatarBackground.visibility = if (user.isOfficial) View.VISIBLE else View.GONE
            textView6.let {
                it.visibility = View.VISIBLE
                it.text = user.userNumber
            }
            textView7.setVisible();
            textView11.let {
                it.visibility = View.VISIBLE
                it.text =
                    if (user.signature.isNullOrBlank()) getString(ResourceIds.noSignature) else user.signature
            }
            textView12.visibility = View.GONE

            // Follow, block and relation controls are set up only for profiles other than the
            // user's own.
            if (!isSelfProfile()) {
                spacer5.visibility = View.VISIBLE
                spacer2.visibility = View.VISIBLE

                val isBlock = isBlockRelation(user.blockRelation)
                updateButtons(user.isFollow, isBlock)

                val friendRealtion = FriendReleation.WEAREFRIENDS
                // Example: relation equals the WEAREFRIENDS key and not blocked gives textView2
                // shown and textView3 hidden; not friends and not blocked gives the reverse.
                textView3.visibility =
                    if (user.relation != friendRealtion.key && !isBlock) View.VISIBLE else View.GONE
                textView2.visibility =
                    if (user.relation == friendRealtion.key && !isBlock) View.VISIBLE else View.GONE
                textView14.visibility =
                    if (isBlockRelation(user.blockRelation)) View.VISIBLE else View.GONE
                // Reads textView2's visibility, so it must come after textView2 is set. Example:
                // not friends, not blocked and ootdPrivateSwitch null or false shows textView1;
                // friends always hides it.
                textView1.visibility =
                    if (textView2.visibility != View.VISIBLE && user.ootdPrivateSwitch != true) {
                        View.VISIBLE
                    } else View.GONE

                spacer3.visibility = if (textView1.visibility == View.VISIBLE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The 16dp right margin applies only when textView1 is hidden; otherwise the
                // margin is 0.
                textView3.setMargin(
                    right = if (textView1.visibility != View.VISIBLE) {
                        dp(16)
                    } else 0
                )
            }

            avatar.setOnClick {
                showImagePreview(user.portrait)
            }

            textView3.setOnClick {
                EventTracker.dispatch(AnalyticsEvents.C_PROFILE_EDIT_INFORMATION_DONE) {
                    this["from"] = 1
                }
                // The analytics event is sent first; if labelInfo is null the click returns before
                // navigating.
                ChatSettingNavigator.openLabelEdit(
                    this@HeProfileFragment,
                    user.uid ?: "",
                    user.userNumber ?: "",
                    "",
                    user.isOfficial,
                    user.nickname.orEmpty(),
                    user.portrait.orEmpty(),
                    user.labelInfo ?: return@setOnClick
                )
            }

            // textView2 and textView1 send the same event with from = 4 and open the same profile
            // screen.
            textView2.setOnClick {
                EventTracker.dispatch(AnalyticsEvents.C_PROFILE_REWARD_CODE_COMFIRM_CLICK) {
                    this["from"] = 4
                }
                ChatSettingNavigator.openUserProfile(
                    this@HeProfileFragment,
                    user.uid ?: "",
                    user.nickname,
                    user.isOfficial,
                )
            }

            textView1.setOnClick {
                EventTracker.dispatch(AnalyticsEvents.C_PROFILE_REWARD_CODE_COMFIRM_CLICK) {
                    this["from"] = 4
                }
                ChatSettingNavigator.openUserProfile(
                    this@HeProfileFragment,
                    user.uid ?: "",
                    user.nickname,
                    user.isOfficial,
                )
            }
            // Counters and top info are refreshed for every bound profile, including the user's
            // own.
            setDataNumbers(
                user.fansCount,
                user.followCount,
                user.likeCount,
                user.friendTotal
            )
            updateTopInfo(user)
        }
    }

    private fun bindClickListeners() {
        binding.apply {
            textView14.setOnClick {
                presenter?.showAt(it)
            }

            // textView13 sends follow false and textView5 sends follow true; the result comes back
            // through followResult.
            textView13.setOnClick {
                userViewModel.follow(uuid, false)
            }

            textView5.setOnClick {
                userViewModel.follow(uuid, true)
            }
        }
    }

    /**
     * Blocked hides both buttons; otherwise a followed user shows only textView13 and an
     * unfollowed user shows only textView5.
     */
    fun updateButtons(isFollow: Boolean, isBlock: Boolean) {
        binding.apply {
            textView5.visibility =
                if (isFollow || isBlock) View.GONE else View.VISIBLE
            textView13.visibility =
                if (isFollow && !isBlock) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only Me2Other and Both count as blocked; any other value, including the other-to-me
     * direction, returns false.
     */
    fun isBlockRelation(blockRelation: Int): Boolean {
        return blockRelation == UserRelation.Me2Other.value
                || blockRelation == UserRelation.Both.value
    }

    fun updateTopInfo(userInfo: ProfileDisplayBean) {
        binding.apply {
            // A blocked relation hides the tabs and pager and shows bottomLayout in their place.
            tabLayout.isVisible = !isBlockRelation(userInfo.blockRelation)
            viewPager.isVisible = !isBlockRelation(userInfo.blockRelation)
            bottomLayout.setVisible(isBlockRelation(userInfo.blockRelation))
            textView4.text =
                getString(ResourceIds.noIntroduction, userInfo.nickname)
        }
    }

        companion object {
            /**
             * The same key is used to register the listener in initObserver and to clear it in
             * onDestroyView.
             */
            const val REQUEST_REPORT_REASON_DIALOG ="request_report_reason_dialog"
        }

    fun showReportDialog() {
        // Shows the report notice with no negative button; the positive handler is empty.
        ConfirmDialog.ConfirmDialogBuilder(this)
            .setTitle(getString(ResourceIds.reportTitle))
            .setNegativeButton(null, false)
            .setMessage(getString(ResourceIds.reportMessage), bold = true)
            .setPositiveButton { }
            .show()
    }

    fun notifyWebRefresh() {
        // Posts RESULT_WEB_REFRESH with reason follow_changed after a successful follow change.
        setFragmentResult("RESULT_WEB_REFRESH", Bundle().apply {
            putString(
                "reason",
                "follow_changed"
            )
        })
    }
}
