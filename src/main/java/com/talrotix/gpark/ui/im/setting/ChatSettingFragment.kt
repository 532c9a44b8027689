/*
 * Shows the settings screen for one chat partner. It loads that partner's info through the view
 * model and shows the name, number, avatar and remark. It also offers pin-to-top, remark editing,
 * sharing, delete-friend and block actions. Each request is keyed by args.id, and the results come
 * back through the observed muteState, viewState and imUpdates streams, which update the views and
 * cache the loaded FriendInfo in user. Every way out (title-bar back, system back, a successful
 * delete) goes through finishWithResult, which publishes a bundle under args.key before navigating
 * up.
 */
package com.talrotix.gpark.ui.im.setting

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.im.ImUpdate
import com.talrotix.gpark.data.model.im.ImUpdateType
import com.talrotix.gpark.databinding.FragmentChatSettingBinding
import com.talrotix.gpark.ui.im.setting.ChatSettingViewModel.ChatSettingFragmentState
import com.talrotix.gpark.ui.view.preference.PreferenceStyle as PreferenceItemStyle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util2.WebDataHelper
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseFragment
import chatsetting.ChatSettingArgs
import app.dialogmanager.SimpleListDialog
import app.lifecycle2.dp
import app.lifecycle2.setOnSafeClickListener
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import app.lifecycle2.visible
import app.friend.model.FriendInfo
import androidx.navigation.fragment.navArgs
import app.navigation.ChatSettingNavigator
import app.navigation.ShareNavigator
import mgs.interactor.ImInteractor
import relation.FriendRelation
import resources.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundTransformation
import app.storage3.viewBinding

class ChatSettingFragment : BaseFragment() {

    override val binding by viewBinding(FragmentChatSettingBinding::inflate)
    val viewModel: ChatSettingViewModel by viewModel()
    val args by navArgs<ChatSettingArgs>()
    private val repository: ImInteractor by inject()

    /**
     * Set to true only when a DELETE_MESSAGE update arrives, and never reset in this instance. It
     * is returned to the caller in the result bundle.
     */
    private var messagesCleared: Boolean = false
    /**
     * Enabled from construction, so it takes over system back and reports deleteSuccess false.
     * setupViews registers it against viewLifecycleOwner.
     */
    val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithResult(false)
            }
        }
    }
    /**
     * Stays null until GetUserInfoSuccess. Until then, remark editing and sharing do nothing, and
     * the dialog title and remark row fall back to null or the placeholder.
     */
    private var user: FriendInfo? = null
    /**
     * Lazy, so updateTopToggle reattaches the same listener instance every time. The checked state
     * maps to "top" or "untop" for analytics, and the pin request is sent only when args.id is
     * present.
     */
    val toggleListener by lazy {
        CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val value = if (isChecked) "top" else "untop"
            EventTracker.dispatch(AnalyticsEvents.C_EVENT_CHAT_SETTING_TOP_CONVERSATION_CLICK) {
                put("type", value)
            }
            args.id?.let { id ->
                viewModel.setConversationTop(id, isChecked)
            }
        }
    }

    override fun onDestroyView() {
        // Clears the toggle style, which holds toggleListener and, through it, references to this
        // fragment, before the view is torn down.
        binding.thirdPreferenceItem.style = null
        super.onDestroyView()
    }

    override fun getPageName(): String {
        return CHAT_SETTINGS_PAGE
    }

    override fun initView() {
        setupViews()
        observeViewModel()
    }

    fun shouldTrackPage(): Boolean {
        return true
    }

    /**
     * Only the unread count is requested here; user info is requested from setupViews.
     */
    override fun loadData() {
        args.id?.let { id ->
            viewModel.loadPrivateUnreadCount(id)
        }
    }

    private fun setupViews() = with(binding) {
        binding.titleBar.setOnBackClickedListener {
            finishWithResult(false)
        }

        // At setup, user is normally still null, so this shows the placeholder. The style is
        // changed in place and then assigned back to itself so that the item's style setter runs
        // again.
        if (binding.fourthPreferenceItem.style is PreferenceItemStyle.TextStyle) {
            (binding.fourthPreferenceItem.style as PreferenceItemStyle.TextStyle).text = (
                if (user?.remark.isNullOrEmpty()) getString(R.string.remark_placeholder) else user?.remark.orEmpty()
            )
            binding.fourthPreferenceItem.style = binding.fourthPreferenceItem.style
        }
        binding.fourthPreferenceItem.setOnSafeClickListener { onRemarkClick() }

        // Starts the pin toggle unchecked and attaches the listener; muteState supplies the real
        // value later.
        updateTopToggle(false)
        binding.fifthPreferenceItem.setOnSafeClickListener { onShareClick() }
        // The second item is delete-friend and the first is block. Both open the same dialog, told
        // apart by the isFriendUser flag.
        binding.secondPreferenceItem.setOnSafeClickListener {
            EventTracker.dispatch(AnalyticsEvents.C_EVENT_CHAT_SETTING_DELETE_FRIEND_CLICK) {
                put("location", 1)
            }
            showNameOptionsDialog(true)
        }
        binding.firstPreferenceItem.setOnSafeClickListener {
            EventTracker.track(AnalyticsEvents.C_EVENT_CHAT_SETTING_BLOCK_ENTRY_CLICK)
            showNameOptionsDialog(false)
        }

        // Retry loading after a failed user info request
        binding.loadingView.setRetryListener {
            // Retry requires login, then reloads both the unread count and the user info.
            if (!WebDataHelper.isLogin()) {
                showToastResId(R.string.login_required)
            } else {
                viewModel.loadPrivateUnreadCount(args.id)
                args.id?.let { viewModel.loadUserInfo(it) }
            }
        }

        args.id?.let {
            viewModel.loadUserInfo(it)
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    /**
     * Does nothing unless the third item uses ToggleStyle. After the change in place, the style is
     * assigned back to itself so the item re-applies it.
     */
    fun updateTopToggle(checked: Boolean) {
        if (binding.thirdPreferenceItem.style is PreferenceItemStyle.ToggleStyle) {
            (binding.thirdPreferenceItem.style as PreferenceItemStyle.ToggleStyle).apply {
                this.checked = checked
                listener = toggleListener
            }
            binding.thirdPreferenceItem.style = binding.thirdPreferenceItem.style
        }
    }

    /**
     * Does nothing while user is null. Otherwise it fills in the name, the number formatted
     * through meta_format, and either the remark or the placeholder.
     */
    fun refreshUserInfo() = with(binding) {
        user?.let {
            binding.secondMetaText.text = it.name
            binding.firstMetaText.text = String.format(
                getString(R.string.meta_format), it.metaNumber
            )

            // 备注
            if (binding.fourthPreferenceItem.style is PreferenceItemStyle.TextStyle) {
                (binding.fourthPreferenceItem.style as PreferenceItemStyle.TextStyle).text = (
                    if (user?.remark.isNullOrEmpty()) getString(R.string.remark_placeholder) else user?.remark.orEmpty()
                )
                binding.fourthPreferenceItem.style = binding.fourthPreferenceItem.style
            }
        }
    }

    /**
     * For delete-friend, the title uses the remark unless it is blank and the name otherwise;
     * block uses a fixed title. The two options have no ids and are told apart by their display
     * text.
     */
    fun showNameOptionsDialog(isFriendUser: Boolean) {
        val title = if (isFriendUser) {
            getString(
                R.string.name_options_title,
                if (user?.remark.isNullOrBlank()) user?.name else user?.remark
            )
        } else {
            getString(R.string.name_options_title_default)
        }

        SimpleListDialog().setItems(
            listOf(
                SimpleListData(
                    getString(if (isFriendUser) R.string.option_delete_friend else R.string.option_block),
                    R.drawable.icon_delete,
                    R.color.red
                ),
                SimpleListData(getString(R.string.option_cancel)),
            )
        ).setTitle(title).setOnItemSelected { item ->
            if (item?.text.equals(
                    getString(R.string.option_cancel),
                    ignoreCase = false
                )
            ) {
                if (isFriendUser) {
                    EventTracker.dispatch(AnalyticsEvents.C_EVENT_CHAT_SETTING_DELETE_FRIEND_DIALOG_CANCEL_CLICK) {
                        put("location", 1)
                    }
                } else {
                    EventTracker.track(AnalyticsEvents.C_EVENT_CHAT_SETTING_BLOCK_DIALOG_CANCEL_CLICK)
                }
            } else if (item?.text.equals(getString(R.string.option_delete_friend))) {
                onDeleteClick()
            } else if (item?.text.equals(getString(R.string.option_block))) {
                onBlockClick()
            }
        }.setOnBindingCreated {
            // Only the friend variant shows the 60dp avatar, rounded by a 360 corner radius.
            it.imageView.visible(isFriendUser)
            it.imageView.updateLayoutParams<LinearLayout.LayoutParams> {
                this.width = dp(60)
                this.height = dp(60)
            }
            if (isFriendUser) {
                Glide.with(this)
                    .load(user?.avatar).transform(RoundTransformation(360))
                    .into(it.imageView)
            }
        }.show(childFragmentManager, "")
    }

    /**
     * All three observers are tied to viewLifecycleOwner and stop when the view is destroyed.
     */
    private fun observeViewModel() = with(viewModel) {
        muteState.observe(viewLifecycleOwner) { isMuted ->
            updateTopToggle(isMuted)
        }

        viewState.observe(viewLifecycleOwner) { state ->
            handleViewState(state)
        }

        imUpdates.observe(viewLifecycleOwner) {
            onImUpdateReceived(it)
        }
    }

    private fun handleViewState(state: ChatSettingFragmentState) {
        // The loading view is hidden before every state; Start then shows it again with the
        // loading indicator.
        binding.loadingView.visible(false)
        when (state) {
            ChatSettingFragmentState.Start -> {
                binding.loadingView.visible()
                binding.loadingView.showLoading(false)
            }

            ChatSettingFragmentState.GetUserInfoSuccess -> {
                user = state.user
                user?.let {
                    Glide.with(this)
                        .load(it.avatar)
                        .into(binding.avatarImage)
                    refreshUserInfo()

                    binding.logoImage.isVisible = it.isOfficial()

                    binding.contentGroup.visible()
                    // The remark and delete rows are shown if either the FriendRelation check or
                    // the loaded info marks the user as a friend.
                    val showFriendItems = FriendRelation.isFriend(args.id) || it.isFriend
                    binding.fourthPreferenceItem.isVisible = showFriendItems
                    binding.secondPreferenceItem.isVisible = showFriendItems
                }
            }

            ChatSettingFragmentState.Failed -> {
                state.toastText?.let {
                    showToastText(it)
                }
            }

            ChatSettingFragmentState.DeleteFriendSuccess -> {
                finishWithResult(deleteSuccess = true)
            }

            ChatSettingFragmentState.GetUserInfoFailed -> {
                binding.loadingView.showError()
            }
        }
    }

    fun onImUpdateReceived(imUpdate: ImUpdate) {
        // Only message deletion is handled; every other update type is ignored.
        when (imUpdate.updateType) {
            ImUpdateType.DELETE_MESSAGE -> {
                messagesCleared = true
                showToastResId(R.string.messages_cleared)
            }

            else -> Unit
        }
    }

    /**
     * The remark sent back includes any edit made on this screen, because onRemarkChanged writes
     * it into user. It is null if user info never loaded.
     */
    fun finishWithResult(deleteSuccess: Boolean) {
        setFragmentResult(
            args.key, Bundle().apply {
                putBoolean("msg.clear.result.chatsetting", messagesCleared)
                putBoolean("delete.friend.result.chatsetting", deleteSuccess)
                putString("remark.result.chatsetting", user?.remark)
            }
        )
        findNavController().navigateUp()
    }

    /**
     * The analytics event fires before the login check, so the click is counted even when the user
     * is not logged in.
     */
    fun onBlockClick() {
        EventTracker.track(AnalyticsEvents.C_EVENT_CHAT_SETTING_BLOCK_CLICK)
        if (!WebDataHelper.isLogin()) {
            showToastResId(R.string.login_required)
            return
        }
        args.id?.let {
            viewModel.blockUser(it)
        }
    }

    /**
     * Updates the cached user, saves the new remark through the repository keyed by the friend's
     * uuid, then redraws the rows.
     */
    private fun onRemarkChanged(friend: FriendInfo, value: String) {
        user?.remark = value
        repository.setRemark(friend.uuid, value)
        refreshUserInfo()
    }

    /**
     * A missing args.id or a null remark or name is passed to the editor as an empty string. The
     * callback captures this friend instance.
     */
    private fun onRemarkClick() {
        val friend = user ?: return
        EventTracker.track(AnalyticsEvents.C_EVENT_CHAT_SETTING_MODIFY_REMARK_CLICK)
        ChatSettingNavigator.openRemarkEditor(
            fragment = this,
            targetId = args.id.orEmpty(),
            currentRemark = friend.remark ?: "",
            source = friend.name ?: "",
            onRemarkSet = { value -> onRemarkChanged(friend, value) }
        )
    }

    /**
     * Like block, the confirm event is logged before the login check, and deletion is requested
     * only with a non-null id.
     */
    fun onDeleteClick() {
        EventTracker.dispatch(AnalyticsEvents.C_EVENT_CHAT_SETTING_DELETE_FRIEND_DIALOG_CONFIRM_CLICK) {
            put("location", 1)
        }
        if (!WebDataHelper.isLogin()) {
            showToastResId(R.string.login_required)
            return
        }
        args.id?.let {
            viewModel.deleteFriend(it)
        }
    }

    /**
     * Sharing needs a loaded user with a uuid. The remark is preferred over the name, and the
     * result key is unique per user: uuid "abc" gives "request_key_chat_setting_abc".
     */
    private fun onShareClick() {
        user?.let {
            val uuid = it.uuid ?: return
            val displayName = if (it.remark.isNullOrEmpty()) it.name else it.remark
            val resultKey = "request_key_chat_setting_$uuid"
            ShareNavigator.share(this, "chat", displayName ?: "", uuid, resultKey)

            EventTracker.trackPairs(
                AnalyticsEvents.C_EVENT_CHAT_SETTING_SHARE_CLICK,
                "source" to "2"
            )
        }
    }

    companion object {
        private const val CHAT_SETTINGS_PAGE = "chat_setting"
    }

}
