/*
 * Shows a friend tab inside an expanded in-game panel that lists the user's friends, sends room
 * invites to them and offers four share buttons. Friend and login LiveData feed observers that
 * update the empty-state views and push a new PagingData list into the adapter. An invite checks
 * the game and room data, hands an event to the GameInviteHost, then flags the row and starts a
 * ten-second timer that clears flags at least ten seconds old. Sharing asks the interactor for a
 * share result and routes it by channel id to Snapchat, the clipboard, the system sender or
 * RoomActionLauncher.
 */
package com.talrotix.gpark.ui.mgs.expand

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import mgs.callback.GameInviteHost
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.talrotix.gpark.data.model.im.MgsFriendInfo
import com.talrotix.gpark.data.model.im.MgsGameInviteEventInfo
import com.talrotix.gpark.data.model.im.MgsInviteGameBriefInfo
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.databinding.ViewMgsExpandFriendBinding
import extension.pickDisplayName
import app.lifecycle2.setMarginTop
import app.lifecycle2.setOnClick
import app.friend.model.FriendInfo
import friendlist.FriendAdapter
import app.friend.status.toInviteStatus
import mgs.interactor.AccountStore
import interactor.FriendInteractor
import mgs.interactor.MgsInteractor2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.mgs.launch.RoomActionLauncher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import res.R
import app.util2.DensityUtil
import app.viewutil.ToastUtil

/**
 * The view is built with metaApp as its context, and inflation and strings also use metaApp; app
 * is only handed back through getApp.
 */
class MgsExpandFriendTabView(
    private val app: Application,
    private val metaApp: Application,
    private val listener: GameInviteHost,
) : RelativeLayout(metaApp), KoinComponent {

    private val mgsInteractor: MgsInteractor2 by inject()
    private val accountInteractor: AccountStore by inject()
    private val friendInteractor: FriendInteractor by inject()

    private lateinit var binding: ViewMgsExpandFriendBinding

    /**
     * Read from the host once, on first use; Kotlin's lazy also caches a null result, so later
     * invites and shares see that same null.
     */
    private val gameInfo by lazy { listener.getGameDetail() }
    /**
     * Shared parameters for each analytics event; with no game detail, "gameid" becomes the text
     * "null" and "gamepkg" becomes empty.
     */
    private val analyticInfo by lazy {
        mapOf(
            "gameid" to gameInfo?.id.toString(),
            "gamepkg" to (gameInfo?.getPackageName() ?: "")
        )
    }

    private lateinit var friendAdapter: FriendAdapter

    /**
     * Lets the friend-list-shown event fire only for the first list delivered to this view
     * instance.
     */
    private var hasReportedFriendState = false
    /**
     * True while the invite timer counts; markInvited checks it so a new invite does not restart a
     * running cycle, and onFinish clears it once no row is still flagged.
     */
    private var timerRunning = false

    // online friends
    private var hasOnlineFriends = false

    private val lock = Any()

    private val accountObserver = Observer<MetaUserInfo?> {
        updateAccountViews(it)
    }

    /**
     * Takes its state from isLogin() and from hasOnlineFriends as last set by the friend-list
     * observer, so a login change shows before any new friend list arrives.
     */
    private fun updateAccountViews(account: MetaUserInfo?) {
        val login = accountInteractor.isLogin()
        // Reduces to !(login && hasOnlineFriends): the empty text shows when logged out, or when
        // logged in with an empty list; login=true with hasOnlineFriends=false gives visible.
        binding.emptyText.isVisible = !(login && (hasOnlineFriends || (login.not())))
        binding.titleText.text = metaApp.getString(
            if (login.not()) {
                R.string.mgs_friend_not_logged_in_tip
            } else {
                R.string.mgs_friend_no_online_tip
            }
        )
        binding.arrowIcon.setImageResource(
            if (login.not()) {
                R.drawable.ic_mgs_friend_not_logged_in
            } else {
                R.drawable.ic_mgs_friend_no_online
            }
        )
    }

    /**
     * Runs on every friends update: sorts, reports the first state, refreshes the empty state and
     * replaces the adapter's whole content with the new list.
     */
    private val friendListObserver = Observer<List<FriendInfo>> { friendList ->
        val onLineList = ArrayList(friendList.sortFriends())
        val login = accountInteractor.isLogin()

        if (hasReportedFriendState.not()) {
            reportFriendListState(onLineList.isNotEmpty())
            hasReportedFriendState = true
        }

        hasOnlineFriends = onLineList.isNotEmpty()
        // Uses the same visibility and title rule as updateAccountViews; the arrow icon is left as
        // that method last set it.
        binding.emptyText.isVisible = !(login && (hasOnlineFriends || (login.not())))
        binding.titleText.text = metaApp.getString(
            if (login.not()) {
                R.string.mgs_friend_not_logged_in_tip
            } else {
                R.string.mgs_friend_no_online_tip
            }
        )

        binding.friendList.isVisible = hasOnlineFriends
        synchronized(lock) {
            // submitData suspends, so it runs in a coroutine; the lock is held while the coroutine
            // is launched, and the submit itself runs later inside it.
            GlobalScope.launch {
                // Each FriendInfo is wrapped in a new MgsFriendInfo, the row type whose
                // clickedInvited and lastInviteTime fields the invite code reads and writes.
                val data = onLineList.map { friend -> MgsFriendInfo(friend) }.toMutableList()
                friendAdapter.submitData(PagingData.from(data))
            }
        }
    }

    /**
     * Counts down 10 s and ticks each second, and each tick clears rows invited at least 10 s
     * earlier. For example, an invite made at time T is cleared at the first tick at or after
     * T+10000 ms, or else in onFinish.
     */
    private val timer: CountDownTimer by lazy {
        object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                resetExpiredInvites()
            }

            override fun onFinish() {
                resetExpiredInvites()
                val invitedList =
                    friendAdapter.snapshot().filter { it?.clickedInvited == true }
                // If any row is still flagged, another 10 s cycle runs; otherwise the timer stops
                // until the next markInvited.
                if (invitedList.isNotEmpty()) {
                    timer.start()
                } else {
                    timerRunning = false
                }
            }
        }
    }

    /**
     * Asks the interactor for share data, then passes the callback's result to handleShareResult
     * with the same channel; the callback's string argument is ignored.
     */
    private fun requestShare(
        gamePkg: String,
        shareChannel: String,
        roomIdFromCp: String,
        roomShowNum: String,
        shareType: String,
        gameId: String,
    ) {
        mgsInteractor.shareGame(
            gamePkg,
            shareChannel,
            roomIdFromCp,
            roomShowNum,
            shareType,
            gameId
        ) { shareResult: MgsGameShareResult?, _: String? ->
            handleShareResult(shareResult, shareChannel)
        }
    }

    /**
     * Builds the binding and adapter before registering the observers, because observeForever can
     * deliver a value at once and both observers write to them.
     */
    init {
        initView()
        observeFriendsAndAccount()
    }

    private fun observeFriendsAndAccount() {
        // These observers are not tied to a lifecycle; they are removed when the view is detached
        // and added again when it is attached.
        friendInteractor.friendsLiveData().observeForever(friendListObserver)
        accountInteractor.loginLiveData().observeForever(accountObserver)
    }

    /**
     * Registers the observers again after onDetachedFromWindow removed them; init has already
     * registered them before the view is first attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeFriendsAndAccount()
    }

    /**
     * Removes both observers, so a detached view gets no friend or login updates.
     */
    override fun onDetachedFromWindow() {
        friendInteractor.friendsLiveData().removeObserver(friendListObserver)
        accountInteractor.loginLiveData().removeObserver(accountObserver)
        super.onDetachedFromWindow()
    }

    private fun initView() {
        binding = ViewMgsExpandFriendBinding.inflate(LayoutInflater.from(metaApp), this, true)

        binding.friendLayout.setMarginTop(DensityUtil.getStatusBarHeight(context))

        friendAdapter = FriendAdapter()

        binding.friendList.adapter = friendAdapter
        friendAdapter.setEmptyView(R.id.tv_invite, R.id.iv_avatar)
        // Handles taps on a row's child views: the invite button sends an invite, and a tap on the
        // avatar passes the friend's uuid to the host. If peek returns null for that position,
        // nothing happens.
        friendAdapter.setOnItemChildClickListener { view, position ->
            val item = friendAdapter.peek(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.tv_invite -> {
                    inviteFriend(item, position)
                }

                R.id.iv_avatar -> {
                    listener.onInviteAccepted(item.friendInfo.uuid)
                }
            }
        }

        // Each button's channel id is matched by reportShareChannel and handleShareResult, and the
        // same string is also sent as the share type.
        val layout = binding.shareWayBinding
        layout.wayLayoutOne.setOnClick { shareInMultiChannel("SNAPCHAT") }
        layout.wayLayoutTwo.setOnClick { shareInMultiChannel("LINK") }
        layout.wayLayoutThree.setOnClick { shareInMultiChannel("SYSTEM") }
        layout.wayLayoutFour.setOnClick { shareInMultiChannel("233") }
    }

    /**
     * The checks run in order, and each failure shows a toast and stops: missing game detail,
     * empty friend uuid, no room, no members or no room id, and room state not 0. The click event
     * is sent after the game check, so it still goes out when a later check fails.
     */
    private fun inviteFriend(friendInfo: MgsFriendInfo, position: Int) {
        val currentTime = System.currentTimeMillis()
        val friendUUID = friendInfo.friendInfo.uuid
        if (gameInfo == null) {
            ToastUtil.show(metaApp, metaApp.getString(R.string.mgs_game_info_missing))
            return
        }
        EventTracker.dispatch(AnalyticsEvents.EVENT_MGS_FRIEND_INVITE_CLICK) {
            putAll(analyticInfo)
        }

        if (friendUUID.isEmpty()) {
            ToastUtil.show(metaApp, metaApp.getString(R.string.mgs_friend_uuid_missing))
            return
        }
        val room = listener.getRoomInfo()
        val roomPublicInfo = room?.parentRoomInfo
        // When the room has a parent room, that parent's id and state are used; a parent with
        // roomIdFromCp "P" gives "P" even if room.roomIdFromCp differs.
        val parentRoomIdCp = if (roomPublicInfo == null) {
            room?.roomIdFromCp
        } else {
            roomPublicInfo.roomIdFromCp
        }
        val memberList = room?.memberList
        val memberSize = memberList?.size ?: 0
        if (room == null || memberSize == 0 || parentRoomIdCp.isNullOrEmpty()) {
            ToastUtil.show(metaApp.getString(R.string.mgs_not_in_room))
            return
        }

        // Only state 0 lets the invite go ahead; null or any other value shows the not-ready
        // toast.
        val state = if (roomPublicInfo == null) room.roomState else roomPublicInfo.roomState
        if (state == null || state != 0) {
            ToastUtil.show(metaApp.getString(R.string.mgs_room_not_ready))
            return
        }

        // Member count, limit, name and show number come from the room itself, while the id and
        // state may come from the parent room.
        val roomInfo = MgsBriefRoomInfo(
            memberSize,
            parentRoomIdCp,
            room.roomLimit,
            room.roomName,
            room.roomShowNum,
            state,
            null
        )
        val gameBriefInfo = MgsInviteGameBriefInfo(
            gameInfo?.icon,
            gameInfo?.name,
            gameInfo?.id.toString(),
            gameInfo?.getPackageName() ?: ""
        )
        listener.onInviteEvent(
            MgsGameInviteEventInfo(
                roomInfo,
                gameBriefInfo,
                friendUUID
            )
        )
        // Uses the time taken at the start of the method, so the 10 s expiry counts from the tap.
        markInvited(position, currentTime)
    }

    /**
     * Called on each timer tick and on finish. It clears the flag on each invited row whose
     * lastInviteTime is 10 s or more in the past, and redraws that row with a payload so that only
     * its invite state is rebound.
     */
    private fun resetExpiredInvites() {
        val currentTime = System.currentTimeMillis()
        val dataList = friendAdapter.snapshot()
        if (dataList.isNullOrEmpty()) return
        synchronized(lock) {
            val itemList = dataList.filter { it?.clickedInvited == true }
            if (itemList.isEmpty()) {
                return
            }
            for (item in itemList) {
                // A missing lastInviteTime counts as 0, so such a row is always expired;
                // lastInviteTime 1000 with now 11000 gives 10000 >= 10000, which is expired.
                val inviteExpired = currentTime - (item?.lastInviteTime ?: 0L) >= 10000
                if (inviteExpired) {
                    // Clears every row with the same uuid as the expired item, not just one, and
                    // notifies each index.
                    dataList.forEachIndexed { index, content ->
                        if (content?.friendInfo?.uuid == item?.friendInfo?.uuid) {
                            content?.clickedInvited = false
                            friendAdapter.notifyItemChanged(
                                index,
                                "payload_update_clicked_state"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports which of three states the list opened in: logged out, logged in with an empty list,
     * or normal.
     */
    private fun reportFriendListState(hasFriends: Boolean) {
        val form = if (accountInteractor.isLogin().not()) {
            "self_not_logged_form"
        } else {
            if (hasFriends.not()) {
                "no_friend_online_form"
            } else {
                "normal_form"
            }
        }
        EventTracker.dispatch(AnalyticsEvents.EVENT_MGS_FRIEND_LIST_SHOW) {
            putAll(analyticInfo)
            put("type", form)
        }
    }

    private fun reportShareChannel(channelId: String) {
        val event = when (channelId) {
            "SNAPCHAT" -> AnalyticsEvents.EVENT_MGS_SHARE_SNAPCHAT_CLICK
            "LINK" -> AnalyticsEvents.EVENT_MGS_SHARE_LINK_CLICK
            "SYSTEM" -> AnalyticsEvents.EVENT_MGS_SHARE_SYSTEM_CLICK
            "233" -> AnalyticsEvents.EVENT_MGS_SHARE_233_CLICK
            else -> null
        } ?: return
        EventTracker.dispatch(event) {
            putAll(analyticInfo)
        }
    }

    /**
     * Copies the result's jumpUrl to the clipboard under the label "ShareLink" and confirms with a
     * toast.
     */
    private fun copyShareLink(activity: Activity, shareResult: MgsGameShareResult) {
        val clipboardManager =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("ShareLink", shareResult.jumpUrl))
        ToastUtil.show(metaApp.getString(R.string.mgs_share_link_copied))
    }

    /**
     * Sends plain text to the Snapchat package directly; if no activity there resolves, a toast
     * says it is not installed.
     */
    private fun shareToSnapchat(activity: Activity, shareResult: MgsGameShareResult) {
        val intent = Intent()
        intent.setPackage("com.snapchat.android")
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, shareResult.jumpUrl)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            ToastUtil.show(metaApp.getString(R.string.mgs_snapchat_not_installed))
        }
    }

    /**
     * Uses a plain ACTION_SEND with no chooser; when nothing resolves, it returns without a
     * message.
     */
    private fun shareToSystem(activity: Activity, shareResult: MgsGameShareResult) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Intent.EXTRA_TEXT, shareResult.jumpUrl)
        intent.type = "text/plain"
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    /**
     * Each tap starts a coroutine in a new MainScope on the main dispatcher. It needs a game id
     * and a room id from the interactor before it reports the click and requests the share.
     */
    private fun shareInMultiChannel(channelId: String) {
        MainScope().launch(Dispatchers.Main) {
            val gameId = gameInfo?.id
            // A missing game detail or an empty id, such as "", shows the game-info toast.
            if (this@MgsExpandFriendTabView.gameInfo == null ||
                gameId == null || gameId.isEmpty()) {
                ToastUtil.show(metaApp.getString(R.string.mgs_game_info_missing))
                return@launch
            }
            // The room comes from the interactor here, not from listener.getRoomInfo as in
            // inviteFriend.
            val roomInfo = mgsInteractor.getRoomInfo()
            if (roomInfo == null || roomInfo.roomIdFromCp.isEmpty()) {
                ToastUtil.show(metaApp.getString(R.string.mgs_share_failed))
                return@launch
            }
            reportShareChannel(channelId)
            val gamePackage = gameInfo?.getPackageName() ?: ""
            requestShare(
                gamePackage,
                channelId,
                roomInfo.roomIdFromCp,
                roomInfo.roomShowNum,
                channelId,
                gameId
            )
        }
    }

    /**
     * A null result shows the share-failed toast, a missing host activity ends quietly, and an
     * unknown channel does nothing.
     */
    private fun handleShareResult(shareGameResult: MgsGameShareResult?, shareChannel: String) {
        if (shareGameResult == null) {
            ToastUtil.show(metaApp.getString(R.string.mgs_share_failed))
            return
        }

        val activity = listener.getActivity() ?: return
        when (shareChannel) {
            "SNAPCHAT" -> shareToSnapchat(activity, shareGameResult)
            "LINK" -> copyShareLink(activity, shareGameResult)
            "SYSTEM" -> shareToSystem(activity, shareGameResult)
            "233" -> {
                val jumpUrl = shareGameResult.jumpUrl
                // Only the "233" branch checks jumpUrl; the other channels pass it on as given.
                if (jumpUrl.isNullOrEmpty()) {
                    ToastUtil.show(metaApp.getString(R.string.mgs_share_link_missing))
                    return
                }

                // Adds shareId as a query parameter, choosing the separator by whether the URL
                // already has a "?": "page" becomes "page?shareId=7", and "page?a=1" becomes
                // "page?a=1&shareId=7".
                val jumpUrlWithPrefix = StringBuilder().apply {
                    append(shareGameResult.jumpUrl ?: "")
                    append(if (contains("?")) "&" else "?")
                    append("shareId=${shareGameResult.shareId}")
                }.toString()

                RoomActionLauncher.launch(
                    jumpUrlWithPrefix,
                    shareGameResult.content?.roomShowNum ?: "",
                    activity,
                    metaApp,
                    gameInfo
                )
            }
        }
    }

    /**
     * Sorts by invite status first, then by the first character of the display name. compareBy
     * puts null keys first, and the string comparison is case-sensitive, so "Z" comes before "a".
     */
    private fun Collection<FriendInfo>.sortFriends(): List<FriendInfo> = sortedWith(
        compareBy<FriendInfo>(
            { it.inviteStatusKey() },
            { it.pickFirstLetter() }
        )
    )

    /**
     * Ignores positions outside the adapter's current range, which can change if a new list is
     * submitted between the tap and this call.
     */
    private fun markInvited(position: Int, currentTime: Long) {
        if (position < 0) return
        if (position >= friendAdapter.itemCount) return
        synchronized(lock) {
            val item = friendAdapter.peek(position)
            item?.apply {
                clickedInvited = true
                lastInviteTime = currentTime
            }
            friendAdapter.notifyItemChanged(position, "payload_update_clicked_state")
            // Starts the timer only when it is idle; a cycle that is already running covers the
            // new invite through the restart in onFinish.
            if (!timerRunning) {
                timer.start()
                timerRunning = true
            }
        }
    }

    private fun FriendInfo.inviteStatusKey(): Comparable<*>? = status.toInviteStatus()

    /**
     * Takes the first character of the display name, or "" when there is none, so nameless friends
     * sort ahead of named ones within the same status.
     */
    private fun FriendInfo.pickFirstLetter(): Comparable<*>? =
        if (pickDisplayName().orEmpty().isNotEmpty()) pickDisplayName().orEmpty()[0].toString() else ""

    fun getApp(): Application {
        return app
    }

    fun getListener(): GameInviteHost {
        return listener
    }

    fun getMetaApp(): Application {
        return metaApp
    }

    companion object
}
