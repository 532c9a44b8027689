/*
 * Chat, profile, sharing, label, recharge, scan and conversation screens are opened from here.
 * Most methods build a typed args bundle and hand it, with a destination id, to
 * NavigationHelper.navigate. The result-returning routes register a fragment result listener on
 * the calling fragment under a request key before navigating, so the listener is already in place
 * when the opened screen posts its bundle. openShareOption either opens a conversation or sends a
 * card message through QuavoNia. Camera scanning first asks for the camera permission, then opens
 * the scan screen or the permission dialog, each behind an attached and not-finishing check.
 */
package app.navigation

import com.ly123.tes.mgs.quavonia.message.PostCardMessage
import com.talrotix.gpark.data.model.post.PostShareDetail
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.Navigator
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.account.EditProfileFragmentArgs
import app.conversation.ConversationListFragmentArgs
import com.talrotix.gpark.R
import camera.CameraPermissionDialogArgs
import camera.QRCodeScanFragmentArgs
import chat.ChatRecordManager
import chatsetting.ChatSettingArgs
import app.util2.GsonUtil
import com.ly123.tes.mgs.quavonia.ISendTextMessageListener
import com.ly123.tes.mgs.quavonia.QuavoNia
import com.ly123.tes.mgs.quavonia.message.OverseaUgcGameCardMessage
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.Message
import com.talrotix.gpark.data.model.share.ShareContent
import navargs.RemarkAlertArgs
import contacts.ShareViewModel
import com.meta.box.biz.friend.model.LabelInfo
import com.talrotix.gpark.data.model.qrcode.ScanEntry
import com.talrotix.gpark.ui.im.conversation.IMConversationArgs
import com.talrotix.gpark.ui.permission.PermissionRequest
import label.LabelEditArgs
import permission.PermissionType
import profile.UserProfileArgs
import sysmessage.SysDetailListFragmentArgs

/**
 * Chat-setting and conversation routes: user profiles, labels, profile editing, camera
 * and scan, IM conversation, remarks and recharge.
 */
object ChatSettingNavigator {

    /**
     * Delegates straight to UserFansNavigator.openUserProfile with targetId and source, which
     * defaults to "2"; fromChat is not passed on.
     */
    fun openChatSetting(
        fragment: Fragment,
        targetId: String,
        fromChat: Boolean = true,
        source: String = "2"
    ) {
        UserFansNavigator.openUserProfile(fragment, targetId, source)
    }

    /**
     * The args constructor takes needScan first and source second, so the order differs from this
     * method's parameters.
     */
    fun openCameraPermissionDialog(
        fragment: Fragment,
        source: String,
        needScan: Boolean,
        gameCode: String?,
        reportKey: String?
    ) {
        NavigationHelper.navigate(
            fragment,
            R.id.CAMERA_PERMISSION_DIALOG,
            args = CameraPermissionDialogArgs(needScan, source, gameCode, reportKey).toBundle()
        )
    }

    /**
     * Missing boolean keys read as false and a missing remark reads as "", so a bundle holding
     * only the clear flag set to true calls onResult(true, false, "").
     */
    fun openChatSettingForResult(
        fragment: Fragment,
        targetId: String,
        requestKey: String = "default_chatsetting_request",
        onResult: ((clearMsg: Boolean, deleteFriend: Boolean, remark: String) -> Unit)? = null
    ) {
        // Registered before navigating so the result posted under requestKey finds a listener;
        // with onResult null the result is received but dropped.
        fragment.setFragmentResultListener(requestKey) { _, bundle ->
            onResult?.invoke(
                bundle.getBoolean("msg.clear.result.chatsetting"),
                bundle.getBoolean("delete.friend.result.chatsetting"),
                bundle.getString("remark.result.chatsetting", "")
            )
        }
        // requestKey travels in the args so the chat setting screen posts its result under the
        // same key that was just registered.
        NavigationHelper.navigate(fragment, R.id.CHAT_SETTING, args = ChatSettingArgs(targetId, requestKey).toBundle())
    }

    fun openConversationList(
        fragment: Fragment,
        friendType: Boolean = false,
        reportKey: String = "0"
    ) {
        // The source property is the reportKey, which defaults to "0".
        EventTracker.track(AnalyticsEvents.C_CLICK_DOWNLOAD, "source" to reportKey)
        // The chat record state is reset on every entry to the conversation list, before
        // navigation.
        ChatRecordManager.reset()
        NavigationHelper.navigate(
            fragment,
            R.id.CONVERSATION_LIST,
            args = ConversationListFragmentArgs(friendType).toBundle()
        )
    }

    /**
     * Every identifying argument is nullable, and UserProfileArgs takes source before targetId.
     */
    fun openUserProfile(
        fragment: Fragment,
        targetId: String? = null,
        source: String? = null,
        isFriendRequest: Boolean = false,
        friendSource: Boolean = false,
        extraParams: String? = null
    ) {
        NavigationHelper.navigate(
            fragment,
            R.id.USER_PROFILE,
            args = UserProfileArgs(
                source,
                targetId,
                isFriendRequest,
                friendSource,
                extraParams
            ).toBundle()
        )
    }


    /**
     * Opens the contact list to share content (JSON) with a friend; the outcome comes back under
     * shareRequestKey. needBackRole / needBackGame return to the avatar editor / game fromGameId.
     */
    fun openShareContent(
        fragment: Fragment,
        shareRequestKey: String?,
        shareContent: String?,
        needBackRole: Boolean = false,
        needBackGame: Boolean = false,
        fromGameId: String? = null
    ) {
        // The share JSON and the request key are packed into the contacts screen's args through
        // ShareViewModel.toBundle().
        NavigationHelper.navigate(
            fragment,
            R.id.contacts,
            args = ShareViewModel(shareContent, shareRequestKey, needBackRole, needBackGame, fromGameId).toBundle()
        )
    }

    /**
     * What picking a friend in the contact list does: without content to share ([lastGame], the
     * share content JSON) the conversation with them opens; with it, the content goes to them
     * through the IM as its card, and [shareOptionCallback] gets whether it was sent.
     */
    fun openShareOption(
        fragment: Fragment,
        targetUuid: String,
        name: String?,
        isOfficial: Boolean,
        share: String?,
        isRTC: Boolean?,
        lastGame: String?,
        shareOptionCallback: ((Boolean) -> Unit)? = null
    ) {
        // With no share JSON, picking a friend just opens the conversation as a friend, and the
        // callback is never called.
        if (lastGame == null) {
            openIMConversation(fragment, targetUuid, name, isFriend = true)
            return
        }
        // The parsed result is nullable; a null result or an unknown type falls to the else branch
        // and reports false.
        val content = GsonUtil.fromJson<ShareContent>(lastGame)
        // One listener serves every card type: a send success reports true and an error reports
        // false.
        val listener = object : ISendTextMessageListener {
            override fun onSuccess(message: Message) { shareOptionCallback?.invoke(true) }
            override fun onError(message: Message?, errorCode: Int, desc: String?) { shareOptionCallback?.invoke(false) }
        }
        // Every card is sent to a private conversation, with an empty string as the fourth
        // argument.
        val type = Conversation.ConversationType.PRIVATE
        when (content?.type) {
            ShareContent.TYPE_PROFILE -> QuavoNia.sendProfileCardMessage(targetUuid, type, GsonUtil.fromJson(content.content), "", listener)
            ShareContent.TYPE_PGC_DETAIL -> QuavoNia.sendOverseaPgcGameCardMessage(targetUuid, type, GsonUtil.fromJson(content.content), "", listener)
            // The inner card JSON is parsed first; a null parse skips sending and reports false
            // through the elvis branch.
            ShareContent.TYPE_UGC_DETAIL -> GsonUtil.fromJson<OverseaUgcGameCardMessage.UgcCardInfo>(content.content)
                ?.let { QuavoNia.sendOverseaUgcGameCardMessage(targetUuid, type, it, "", listener) } ?: shareOptionCallback?.invoke(false)
            ShareContent.TYPE_POST -> GsonUtil.fromJson<PostShareDetail>(content.content)?.let {
                // PostInfo is filled from the parsed detail's postId, image and content, with null
                // in its second slot.
                QuavoNia.sendPostCardMessage(targetUuid, type, PostCardMessage.PostInfo(it.postId, null, it.image, it.content), "", listener)
            } ?: shareOptionCallback?.invoke(false)
            else -> shareOptionCallback?.invoke(false)
        }
    }

    /**
     * LabelEditArgs takes editType before functionSource and isAdd last, unlike this parameter
     * order.
     */
    fun openLabelEdit(
        fragment: Fragment,
        gameCode: String,
        reportKey: String,
        functionSource: String,
        isAdd: Boolean,
        editType: String,
        userId: String,
        labelInfo: LabelInfo
    ) {
        NavigationHelper.navigate(
            fragment,
            R.id.LABEL_EDIT,
            args = LabelEditArgs(
                gameCode,
                reportKey,
                editType,
                functionSource,
                userId,
                labelInfo,
                isAdd
            ).toBundle()
        )
    }

    fun openRecharge(
        fragment: Fragment,
        source: String? = null
    ) {
        // source.toString() turns a null source into the text "null" in the tracked event.
        EventTracker.track(AnalyticsEvents.C_UGC_TEMPLATE_PAGE_LIST_CLICK, "source" to source.toString())
        NavigationHelper.navigate(fragment, R.id.RECHARGE)
    }

    fun openHelpCenter(fragment: Fragment) {
        NavigationHelper.navigate(fragment, R.id.HELP_CENTER)
    }

    fun requestCameraAndScan(
        activity: FragmentActivity,
        fragment: Fragment,
        source: String,
        scanEntry: ScanEntry = ScanEntry.Unknown,
        reportParams: Bundle = Bundle.EMPTY,
        gameCode: String? = null,
        pkg: String? = null,
        reportKey: String? = null,
    ) {
        // Granting opens the scan screen, the only path that uses source, scanEntry and
        // reportParams. Denial opens the camera permission dialog.
        PermissionRequest.newBuilder(activity)
            .addPermissions(PermissionType.CAMERA)
            .withResultCallback { granted ->
                if (granted) {
                    // Only this granted path forwards scanEntry and reportParams to the scan
                    // screen.
                    openScanCode(fragment, source, scanEntry, reportParams, gameCode, pkg, reportKey)
                } else {
                    // Passes true as isScan, so the dialog that opens has needScan set.
                    requestCameraPermission(fragment, gameCode, pkg, true)
                }
            }
            .request()
    }

    fun openRemarkEditor(
        fragment: Fragment,
        targetId: String,
        currentRemark: String,
        source: String,
        requestKey: String = "default_remark_request",
        onRemarkSet: ((String) -> Unit)? = null
    ) {
        // A missing or null remark returns early, so onRemarkSet runs only when the editor posted
        // a remark string.
        fragment.setFragmentResultListener(requestKey) { _, bundle ->
            val remark = bundle.getString("remark.result", null) ?: return@setFragmentResultListener
            onRemarkSet?.invoke(remark)
        }
        NavigationHelper.navigate(
            fragment,
            R.id.REMARK_EDITOR,
            args = RemarkAlertArgs(targetId, currentRemark, source, requestKey).toBundle()
        )
    }

    fun openEditProfile(fragment: Fragment) {
        // Opens profile editing with both args fields null.
        NavigationHelper.navigate(fragment, R.id.EDIT_PROFILE, EditProfileFragmentArgs(null, null).toBundle())
    }

    fun openGameCard(
        fragment: Fragment,
        cardId: Long,
        uniqueId: Int,
        userId: String,
        status: Long? = 0,
        playOrder: Long? = null,
        nickname: String? = null,
        portrait: String? = null,
        ndJumpAccountsId: Long = -1,
        playTime: String? = null
    ) {
        // A null status becomes 0 and a null playOrder becomes -1; ndJumpAccountsId defaults to -1
        // when not given.
        NavigationHelper.navigate(
            fragment,
            R.id.GAME_CARD,
            args = SysDetailListFragmentArgs(
                cardId,
                uniqueId,
                userId,
                status ?: 0,
                playOrder ?: -1,
                nickname,
                portrait,
                ndJumpAccountsId,
                playTime
            ).toBundle()
        )
    }

    fun openIMConversation(
        fragment: Fragment,
        recipient: String,
        recipientCode: String? = null,
        isFriend: Boolean = false,
        extras: Navigator.Extras? = null,
        reportKey: String? = null,
        clearChatHistory: Boolean = false,
        userPortrait: String? = null,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        // Chat history is reset before the event and the navigation, only when clearChatHistory is
        // set.
        if (clearChatHistory) ChatRecordManager.reset()

        // A null reportKey is tracked as the text "null".
        EventTracker.track(AnalyticsEvents.C_UGC_TEMPLATE_TAB_PAGE_SHOW, "source" to reportKey.toString())

        // Uses the fixed key "requestKey", and any result posted under it calls onResult(true),
        // whatever the bundle holds.
        fragment.setFragmentResultListener("requestKey") { _, _ ->
            onResult?.invoke(true)
        }

        // Optional extras are forwarded to the navigation unchanged.
        NavigationHelper.navigate(
            fragment,
            R.id.IM_CONVERSATION,
            args = IMConversationArgs(userPortrait, recipient, recipientCode, isFriend).toBundle(),
            extras = extras
        )
    }

    private fun requestCameraPermission(
        fragment: Fragment,
        gameCode: String?,
        pkg: String?,
        isScan: Boolean
    ) {
        // Opens the dialog only while the fragment is attached and its activity exists and is not
        // finishing.
        if (!fragment.isDetached && fragment.activity != null) {
            val activity = fragment.activity
            if (activity == null || !activity.isFinishing) {
                // The source is fixed to "request_permission_camera", needScan is true and pkg
                // fills the dialog's reportKey slot.
                openCameraPermissionDialog(fragment, "request_permission_camera", true, gameCode, pkg)
            }
        }
    }

    private fun openScanCode(
        fragment: Fragment,
        source: String,
        scanEntry: ScanEntry,
        reportParams: Bundle,
        gameCode: String?,
        pkg: String?,
        reportKey: String?
    ) {
        // Same attached and not-finishing guard as the permission dialog path, since this runs
        // later from the permission callback.
        if (!fragment.isDetached && fragment.activity != null) {
            val activity = fragment.activity
            if (activity == null || !activity.isFinishing) {
                NavigationHelper.navigate(
                    fragment,
                    R.id.SCAN_CODE,
                    args = QRCodeScanFragmentArgs(source, scanEntry, reportParams, gameCode, pkg, reportKey).toBundle()
                )
            }
        }
    }
}
