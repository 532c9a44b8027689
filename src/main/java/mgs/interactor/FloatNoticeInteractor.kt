/*
 * Shows floating in-app notices for game invites, game shares, friend requests and IM private
 * messages, reacts to clicks on them, and then joins or launches the game a notice points at.
 * Callers either pass ready data to showNoticeForType, which picks a builder by type string, or
 * call showFloatNotice, which waits for a logged-in user and fetches the share data first. Two
 * view slots are kept: one for IM private messages and one for all other notices, and showing a
 * new notice in a slot dismisses the one already there. Views report clicks as integer codes; in
 * the invite, game share and IM paths -2 and -1 close the notice, while other codes record events,
 * share to a friend or start launchGame. The context field is replaced by showFloatNotice and
 * showNoticeWithContext, and it is used both to build views and to check processes.
 */
package mgs.interactor

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.meta.biz.mgs.data.model.MgsGameShareInfo
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.exception
import com.meta.lib.api.resolve.data.model.failed
import com.meta.lib.api.resolve.data.model.succeeded
import com.meta.pandora.data.entity.Event
import com.talrotix.gpark.data.model.FloatNoticeShowData
import com.talrotix.gpark.data.model.friend.CommonShareResult
import com.talrotix.gpark.data.model.mgs.MgsInviteData
import com.talrotix.gpark.data.model.notification.ImPrivateMessage
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.view.floatnotice.FloatNoticeView
import app.friend.model.FriendShareResult
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GparkApi
import cache.RoomCacheHolder
import app.prilatec.ImNotificationManager
import app.logging.Logger2
import app.mgs.impl.MgsServiceImpl
import app.mgs.launch.MgsGameRoomLauncher
import app.errors.ApiException
import app.resources.R
import app.util2.ProcessUtil
import app.viewutil.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * viewModel supplies the user info that gates showFloatNotice, and friendInteractor is the share
 * target for friend notices as well as the source for the IM notification helper.
 */
class FloatNoticeInteractor(
    private val viewModel: AccountStore,
    private val friendInteractor: FeedListener,
    private val provider: GparkApi,
) {

    /**
     * Slot for invites, game shares and friend notices; showFloatNoticeView replaces it and
     * dismissNoticeView clears it.
     */
    private var noticeView: FloatNoticeView? = null
    /**
     * Slot for IM private message notices only, so an IM notice and a general notice can be up at
     * the same time without dismissing each other.
     */
    private var imPrivateNoticeView: FloatNoticeView? = null
    /**
     * Used only by the IM path, for the show gate, the loading state, the follow-up message view
     * and its dialog.
     */
    private val floatNoticeHelper = ImNotificationManager(friendInteractor)
    /**
     * Starts as the context from the Koin container. showFloatNotice and showNoticeWithContext
     * overwrite it, and later view creation and launchGame's process checks use whichever context
     * was set last.
     */
    private var context: Context =
        GlobalContext.get().get()

    /**
     * Reached for invite clicks other than -2 and -1. The notice is always dismissed first. Code 1
     * only records POST_DETAIL_SHOW; any other code, such as 0, records POST_VIEW_PICTURE and
     * launches the invited game with the invite's room.
     */
    fun handleInviteResult(activity: Activity, fragment: Fragment?, clickPosition: Int, data: MgsInviteData, gpk: String?, source: String?, clickFrom: String) {
        dismissNoticeView()
        if (clickPosition == 1) {
            trackInviteEvent(AnalyticsEvents.POST_DETAIL_SHOW, data, clickFrom)
            return
        }
        trackInviteEvent(AnalyticsEvents.POST_VIEW_PICTURE, data, clickFrom)
        launchGame(activity, fragment, data.roomIdFromCp, data.packageName, data.gameId, data.toBriefRoomInfo(), data.fromUuid, gpk, source)
    }


    /**
     * Each call starts a new MainScope coroutine that waits for non-null user info, so nothing is
     * fetched before the user is known. The launch scope is handed to the fetch helpers, which
     * cancel it after their first result and so end the collection. A fromPage other than
     * join_room or add_friend shows nothing and leaves the coroutine collecting. For join_room,
     * fromUuid is used as the share id.
     */
    fun showFloatNotice(context: Context, activity: Activity, fragment: Fragment, fromUuid: String?, fromPage: String) {
        this.context = context
        MainScope().launch {
            viewModel.userInfoLiveData.asFlow().distinctUntilChanged().collect {
                // Null user info is skipped, and distinctUntilChanged keeps a repeated equal value
                // from fetching twice.
                it ?: return@collect

                if (fromPage == "join_room") {
                    fetchAndShowJoinRoom(this, activity, fragment, fromUuid)
                    return@collect
                }

                if (fromPage == "add_friend") {
                    // Passing avatar_add_friend routes the result to the FriendShareResult branch
                    // of showNoticeForType, where an accept click later shares with msg type
                    // social_friend_share.
                    fetchAndShowAvatarAddFriend(this, activity, fragment, fromUuid, "avatar_add_friend")
                    return@collect
                }

            }
        }
    }

    /**
     * fromUuid must be non-null here, otherwise the !! throws before any fetch starts. Only the
     * first emission counts: if it succeeded with data, the notice is shown on the main thread.
     * The caller's scope is cancelled either way, which also stops showFloatNotice's user info
     * collection.
     */
    private suspend fun fetchAndShowAvatarAddFriend(scope: CoroutineScope, activity: Activity, fragment: Fragment, fromUuid: String?, type: String) {
        RoomCacheHolder.fetchAvatarAddFriendFlow(fromUuid!!)
            .collect { dataResult ->
                if (dataResult.succeeded && dataResult.data != null) {
                    withContext(Dispatchers.Main) {
                        showNoticeForType(activity, fragment, type, dataResult.data, null, null, false)
                    }
                }
                scope.cancel()
            }
    }

    /**
     * Follows the same pattern as the avatar fetch, but a null gsid becomes an empty share id. The
     * first emission decides, a failed fetch shows nothing, and the scope is cancelled in every
     * case.
     */
    private suspend fun fetchAndShowJoinRoom(scope: CoroutineScope, activity: Activity, fragment: Fragment, gsid: String?) {
        MgsServiceImpl.getMgsRoomByShareId(gsid.orEmpty())
            .collect { dataResult ->
                val roomInfo = dataResult.data
                if (dataResult.succeeded && roomInfo != null) {
                    withContext(Dispatchers.Main) {
                        showNoticeForType(activity, fragment, "mgs_game_share", roomInfo, null, null, false)
                    }
                }
                scope.cancel()
            }
    }

    /**
     * Picks the slot by msgType: im_private_message replaces the IM view, and any other value,
     * including null, replaces the general view. The old view in that slot is dismissed before the
     * new one is created, so each slot holds at most one view, and the other slot is left
     * untouched.
     */
    fun showFloatNoticeView(activity: Activity, fromMgs: Boolean = true, type: Int = 1, msgType: String? = null): FloatNoticeView? {
        if (msgType == "im_private_message") {
            imPrivateNoticeView?.dismiss()
            imPrivateNoticeView = null
            imPrivateNoticeView = FloatNoticeView.create(context, activity, fromMgs, type)
            return imPrivateNoticeView
        }
        noticeView?.dismiss()
        noticeView = null
        noticeView = FloatNoticeView.create(context, activity, fromMgs, type)
        return noticeView
    }

    /**
     * The first callback records the page show. The result callback maps codes: -1 and 1 record a
     * click, and 0 records a show and sends a share to the friend. Other codes do nothing, and
     * this method never dismisses the view.
     */
    fun showAvatarAddFriendNotice(result: FriendShareResult, activity: Activity, fromMgs: Boolean, fromPage: String) {
        val noticeView = showFloatNoticeView(activity, true, 1, null)
        noticeView?.show(result.toFloatNoticeShowData(), fromMgs, {
            trackUserEvent(AnalyticsEvents.C_EVENT_SYSTEM_MSG_PAGE_SHOW, fromPage, result.content?.uid.orEmpty())
        }) {
            when(it) {
                -1 -> {
                    trackUserEvent(AnalyticsEvents.C_EVENT_SYSTEM_MSG_CLICK, fromPage, result.content?.uid.orEmpty())
                }
                0 -> {
                    trackUserEvent(AnalyticsEvents.C_EVENT_SYSTEM_MSG_SHOW, fromPage, result.content?.uid.orEmpty())
                    val userId = result.content?.uid ?: ""
                    // Example: fromPage avatar_add_friend sends msg type social_friend_share,
                    // while any other fromPage is sent unchanged.
                    val msgType = if (fromPage == "avatar_add_friend") "social_friend_share" else fromPage
                    friendInteractor.shareToFriend(userId, "", "", msgType)
                }
                1 -> {
                    trackUserEvent(AnalyticsEvents.C_EVENT_SYSTEM_MSG_CLICK, fromPage, result.content?.uid.orEmpty())
                }
            }
        }
    }

    /**
     * Uses the same code mapping as the avatar notice, but with the super recommend events and the
     * share user's uid, and fromPage is always passed through as the msg type.
     */
    fun showHutAddFriendNotice(result: CommonShareResult, activity: Activity, fromMgs: Boolean, fromPage: String) {
        val noticeView = showFloatNoticeView(activity, true, 1, null)
        noticeView?.show(result.toFloatNoticeShowData(), fromMgs, {
            trackUserEvent(AnalyticsEvents.C_EVENT_SUPER_RECOMMEND_GAME_CLOSE, fromPage, result.shareUser?.uid.orEmpty())
        }) {
            when(it) {
                -1 -> {
                    trackUserEvent(AnalyticsEvents.C_EVENT_SUPER_RECOMMEND_GAME_CLICK, fromPage, result.shareUser?.uid.orEmpty())
                }
                0 -> {
                    trackUserEvent(AnalyticsEvents.C_EVENT_SUPER_RECOMMEND_GAME_SHOW, fromPage, result.shareUser?.uid.orEmpty())
                    val userId = result.shareUser?.uid ?: ""
                    friendInteractor.shareToFriend(userId, "", "", fromPage)
                }
                1 -> {
                    trackUserEvent(AnalyticsEvents.C_EVENT_SUPER_RECOMMEND_GAME_CLICK, fromPage, result.shareUser?.uid.orEmpty())
                }
            }
        }
    }

    // Shows the notice that matches [type]; [bean] carries the data for it
    fun showNoticeForType(activity: Activity, fragment: Fragment?, type: String, bean: Any?, gpk: String?, source: String?, fromMgs: Boolean) {

        // runCatching swallows any exception thrown in the branches. Because runCatching is
        // inline, each early return leaves the whole method. An unknown type does nothing.
        Logger2.tag("WnFloatNoticeInteractor").log("type: $type, bean: $bean")
        runCatching {
            when (type) {
                "unit_invite" -> {
                    // A null bean returns. A non-null bean of another class throws
                    // ClassCastException, which runCatching catches, so nothing is shown.
                    val data = bean as MgsInviteData? ?: return

                    val clickFrom = if (fromMgs) "user_in_games" else "user_in_app"
                    // View type 2 is used when the IM entrance toggle is on; otherwise type 1 is
                    // used.
                    val noticeView = showFloatNoticeView(activity, type = if (PandoraToggle.isIMEntrance) 2 else 1)

                    noticeView?.show(data.toFloatNoticeShowData(), fromMgs,
                        actionCancel = {
                            trackInviteEvent(AnalyticsEvents.POST_VIEW_VIDEO, data, clickFrom)
                        }) {
                        // -2 and -1 only dismiss the notice; every other code goes to
                        // handleInviteResult.
                        if (!handleCancelClick(it)) {
                            handleInviteResult(activity, fragment, it, data, gpk, source, clickFrom)
                        }
                    }
                }
                "mgs_game_share" -> {
                    val gameShare = bean as MgsGameShareResult? ?: return
                    // Uses the defaults, fromMgs true and view type 1, when creating the view;
                    // this method's fromMgs goes only to show.
                    val gameShareView = showFloatNoticeView(activity)
                    gameShareView?.show(gameShare.toFloatNoticeShowData(), fromMgs, actionResult = {
                        if (!handleCancelClick(it)) {
                            handleGameShareResult(activity, fragment, it, gameShare, gpk, source)
                        }
                    })
                }
                "im_private_message" -> {
                    showImPrivateMessage(bean, fragment, activity, fromMgs, source)
                }
                "hut_add_friend" -> {
                    // as? makes a bean of the wrong class return quietly, unlike the plain casts
                    // in the branches above.
                    val hutShare = bean as? CommonShareResult ?: return
                    // type, here hut_add_friend, becomes the fromPage recorded in events and sent
                    // as the share msg type.
                    showHutAddFriendNotice(hutShare, activity, fromMgs, type)
                }
                "avatar_add_friend" -> {
                    val avatarShare = bean as? FriendShareResult ?: return
                    showAvatarAddFriendNotice(avatarShare, activity, fromMgs, type)
                }
            }
        }
    }

    /**
     * Sets the context used later for view creation and for launchGame's process checks, then
     * delegates.
     */
    fun showNoticeWithContext(context: Context, activity: Activity, fragment: Fragment?, type: String, bean: Any?, gpk: String?, source: String?, fromMgs: Boolean) {
        this.context = context
        showNoticeForType(activity, fragment, type, bean, gpk, source, fromMgs)
    }

    /**
     * Cancel codes are filtered out by handleCancelClick before this is called. Code 1 stops after
     * the dismiss, and so does a share with no content. A missing package name or game id is
     * passed as an empty string, and in launchGame an empty game id rules out the in-process join.
     */
    fun handleGameShareResult(activity: Activity, fragment: Fragment?, clickPosition: Int, gameShare: MgsGameShareResult, gpk: String?, source: String?) {
        noticeView?.dismiss()
        if (clickPosition == 1) return
        val gameContent = gameShare.content
        if (gameContent == null) {
            return
        }

        launchGame(activity, fragment, gameContent.roomIdFromCp, gameContent.packageName
                ?: "", gameContent.gameId
                ?: "", gameContent.toBriefRoomInfo(), gameContent.fromUuid, gpk, source)
    }

    /**
     * Does nothing unless bean is an ImPrivateMessage and the helper allows a notice. The display
     * event records source 0 without a fragment and 1 with one. The loading state started here is
     * ended in showNextImMessage or handleImPrivateResult.
     */
    fun showImPrivateMessage(bean: Any?, fragment: Fragment?, activity: Activity, fromMgs: Boolean, source: String?) {
        val msg = bean as? ImPrivateMessage ?: return

        if (!floatNoticeHelper.shouldShowNotice) return

        val app = GlobalContext.get().get<Application>()
        EventTracker.track(AnalyticsEvents.IM_UPS_DISPLAY, mapOf("source" to if (fragment == null) "0" else "1"))
        floatNoticeHelper.showLoading(app)

        val privateMessageData = msg.toShowData(app)
        // Creates the view with type 2 in the IM slot; every click goes to showNextImMessage.
        val noticeView = showImPrivateNotice(activity, true, 2, "im_private_message")
        noticeView?.show(privateMessageData, fromMgs, actionResult = {
            showNextImMessage(activity, fromMgs, msg, app, source, it)
        })
    }

    fun dismissNoticeView() {
        noticeView?.dismiss()
        noticeView = null
    }

    fun dismissImPrivateView() {
        imPrivateNoticeView?.dismiss()
        imPrivateNoticeView = null
    }

    /**
     * Records the event with the other user's uid under other_uuid and the page or notice type
     * under type.
     */
    fun trackUserEvent(event: Event, type: String, uid: String) {
        EventTracker.dispatch(event) {
            put("other_uuid", uid)
            put("type", type)
        }
    }

    // Dismisses the notice when the click was a cancel (-2 or -1)
    fun handleCancelClick(clickPosition: Int): Boolean {
        // Example: -1 dismisses the general view and returns true, while 0 or 1 return false and
        // leave the view up for the caller to handle.
        if (clickPosition != -2 && clickPosition != -1) {
            return false
        }
        dismissNoticeView()
        return true
    }

    fun trackInviteEvent(event: Event, data: MgsInviteData, clickFrom: String) {
        EventTracker.dispatch(event) {
            putAll(mapOf("accept_location" to clickFrom, "gameid" to data.gameId, "gamepkg" to data.packageName))
        }
    }

    /**
     * result is success, or the toast message shown when a join is refused.
     */
    private fun reportShareResult(gameId: String, gamePkg: String, result: String?) {
        EventTracker.dispatch(AnalyticsEvents.C_JOIN_ROOM_RESULT) {
            putAll(mapOf("gameid" to gameId, "gamepkg" to gamePkg, "result" to result))
        }
    }

    /**
     * Carries the room id and shown number from the share; name and tags are left null.
     */
    private fun MgsGameShareInfo.toBriefRoomInfo() =
        MgsBriefRoomInfo(roomIdFromCp = roomIdFromCp, roomName = null, roomShowNum = roomShowNum, roomTags = null)

    /**
     * Invite data supplies only the room id.
     */
    private fun MgsInviteData.toBriefRoomInfo() =
        MgsBriefRoomInfo(roomIdFromCp = roomIdFromCp, roomName = null, roomShowNum = null, roomTags = null)


    /**
     * Missing share content falls back to empty strings, and the description embeds the game name,
     * which may be null.
     */
    private fun MgsGameShareResult.toFloatNoticeShowData(): FloatNoticeShowData {
        val app = GlobalContext.get().get<Application>()
        return FloatNoticeShowData(
            content?.fromAvatar ?: "",
            content?.fromNickName ?: "",
            app.getString(R.string.game_share_game_desc, content?.gameName),
            null,
            app.getString(R.string.mgs_invite_continue),
            content?.gameId ?: "",
            content?.gameName ?: "",
            content?.packageName ?: "",
        )
    }

    /**
     * Friend requests have no game, so the game id, name and package fields are empty strings.
     */
    private fun CommonShareResult.toFloatNoticeShowData(): FloatNoticeShowData {
        val app = GlobalContext.get().get<Application>()
        return FloatNoticeShowData(
            shareUser?.portrait ?: "",
            shareUser?.nickname ?: "",
            app.getString(R.string.add_friend_request, app.getString(R.string.add_friend)),
            null,
            app.getString(R.string.mgs_friend_invite_accept),
            "",
            "",
            "",
        )
    }

    /**
     * Only invites set refuseText, using the video invite label.
     */
    private fun MgsInviteData.toFloatNoticeShowData(): FloatNoticeShowData {
        val app = GlobalContext.get().get<Application>()
        return FloatNoticeShowData(
            avatar,
            nickname,
            inviteText,
            null,
            app.getString(R.string.mgs_invite_continue),
            gameId,
            gameName,
            packageName,
            refuseText = app.getString(R.string.mgs_invite_with_video)
        )
    }

    /**
     * Built the same way as the hut notice, from the friend content's portrait and nickname.
     */
    private fun FriendShareResult.toFloatNoticeShowData(): FloatNoticeShowData {
        val app = GlobalContext.get().get<Application>()
        return FloatNoticeShowData(
            content?.portrait ?: "",
            content?.nickname ?: "",
            app.getString(R.string.add_friend_request, app.getString(R.string.add_friend)),
            null,
            app.getString(R.string.mgs_friend_invite_accept),
            "",
            "",
            "",
        )
    }

    fun showImPrivateNotice(activity: Activity, fromMgs: Boolean, type: Int, msgType: String): FloatNoticeView? {
        // The flag passed as fromMgs is the current IM view's showing state, or true when no IM
        // view exists. Example: an existing but hidden view gives false.
        val isShowing = imPrivateNoticeView?.isShowing() ?: true

        return showFloatNoticeView(activity, isShowing, type, msgType)
    }

    /**
     * Codes -2, -1 and 1 are consumed by handleImPrivateResult. Any other code, such as 0, ends
     * the loading state and opens the follow-up private message view, positioned from the current
     * IM notice.
     */
    private fun showNextImMessage(activity: Activity, fromMgs: Boolean, msg: ImPrivateMessage, app: Application, source: String?, action: Int) {
        if (handleImPrivateResult(action, activity.application, fromMgs)) return
        floatNoticeHelper.hideLoading()

        // The follow-up's top edge sits just below the notice. Example: height 200 and viewTop 40
        // give 240, and with no view the result is 0.
        val top = (imPrivateNoticeView?.height ?: 0).toFloat() + (imPrivateNoticeView?.viewTop ?: 0)
        // Stamps the message with the moment it is opened.
        msg.receiveTime = System.currentTimeMillis()

        // Left is right minus width. Example: right 1080 and width 900 give 180, so the follow-up
        // spans the same horizontal extent as the notice.
        val left = ((imPrivateNoticeView?.right ?: 0) - (imPrivateNoticeView?.viewWidth ?: 0)).toFloat()
        val right = (imPrivateNoticeView?.right ?: 0f).toFloat()

        // When the follow-up view reports it was dismissed, the IM notice slot is cleared too.
        floatNoticeHelper.showPrivateMessage(
            activity, app, source, msg, top, left, right
        ) { isAtTop ->
            onImPrivateViewDismissed(isAtTop)
        }
    }

    /**
     * Returns true when the code closed the IM notice. Code 1 first calls markTipShown, passing
     * fromMgs as is, even when it is null. Closing always dismisses the view, then the helper's
     * dialog, then the loading state.
     */
    fun handleImPrivateResult(action: Int, app: Context, fromMgs: Boolean?): Boolean {
        when (action) {
            -2, -1 -> {
                dismissImPrivateView()
                floatNoticeHelper.dismissDialog()
                floatNoticeHelper.hideLoading()
                return true
            }
            1 -> {
                floatNoticeHelper.markTipShown(app, fromMgs)
                dismissImPrivateView()
                floatNoticeHelper.dismissDialog()
                floatNoticeHelper.hideLoading()
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Clears the IM slot each time the follow-up view goes away.
     */
    private fun onImPrivateViewDismissed(isAtTop: Boolean) {
        dismissImPrivateView()
    }

    fun launchGame(
        activity: Activity,
        fragment: Fragment?,
        roomIdFromCp: String?,
        gameApk: String,
        gameId: String,
        gameBriefRoom: MgsBriefRoomInfo?,
        fromUserId: String?,
        gpk: String?,
        source: String?
    ) {
        // Runs in GlobalScope, off the main thread and not tied to the activity's lifecycle, which
        // is why the toast below switches to Dispatchers.Main.
        GlobalScope.launch {
            // True only in a process other than the main one while the monitor process is running.
            val isMgsProcess = ProcessUtil.isMonitorProcessRunning(context) && !ProcessUtil.isInMainProcess(context)

            // Inside the running game process the room is joined by event instead of launching the game
            if (isMgsProcess && !roomIdFromCp.isNullOrEmpty() && !gpk.isNullOrEmpty() && gameId.isNotEmpty()) {
                // msg ends up null on success, the API error text on a failure, and empty when the
                // result is neither succeeded nor failed. A null or empty msg lets the join go
                // ahead.
                val result = MgsServiceImpl.canJoinGameRoom(gameId, roomIdFromCp)
                var msg: String? = if (!result.succeeded) {
                    if (result.failed) ApiException.errorMessage(GlobalContext.get().get<Context>(), result.exception) else ""
                } else {
                    null
                }
                val room = MgsServiceImpl.getMgsRoomInfo(gameId)
                // If the game is already in this room, the joined message overrides the check
                // result, so even a successful check shows a toast and skips the join.
                if (room?.roomIdFromCp == roomIdFromCp) {
                    msg = context.getString(R.string.mgs_room_joined)
                }
                if (msg.isNullOrEmpty()) {
                    MgsServiceImpl.joinRoomEvent(gameId, gpk, roomIdFromCp)
                    reportShareResult(gameId, gameApk, "success")
                    Logger2.tag("WnFloatNoticeInteractor").log("processName: ${ProcessUtil.getCurrentProcessName(context)}, $gameApk -- $gameId running.... send joinRoomEvent to game $roomIdFromCp")
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtil.show(msg)
                    }
                    reportShareResult(gameId, gameApk, msg)
                }
                return@launch
            }
            // Without a room id, the game starts with no room info and fromToken -1; with one, the
            // brief room info and fromToken 0 are passed.
            val enterGameBriefRoomInfo = if (roomIdFromCp.isNullOrEmpty()) null else gameBriefRoom
            val enterGameSource = if (roomIdFromCp.isNullOrEmpty()) -1 else 0
            // When fragment is null, nothing is launched.
            fragment?.let {
                MgsGameRoomLauncher.enterMgsGame(
                    fragment = it,
                    packageName = gameApk,
                    gameId = gameId,
                    mgsBriefRoomInfo = enterGameBriefRoomInfo,
                    roomId = "source_game_invite_dialog",
                    fromToken = enterGameSource,
                    fromUuid = fromUserId,
                )
            }

        }
    }

    companion object
}
