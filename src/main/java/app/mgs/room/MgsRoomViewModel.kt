/*
 * Connects the room interactor to an overlay callback. initRoom registers this object as the
 * interactor's event listener, and each event is then passed to one callback method on the main
 * thread through ui(). Commands from the overlay, such as mic, RTC, sending and entering, go
 * straight to the interactor. Two atomic flags track speaker state, and a counter tracks unread
 * messages; the counter grows on system messages while the speaker is off and bullet chat is
 * disabled. Since the listener is only added in initRoom, events sent before that call never reach
 * the callback.
 */
package app.mgs.room

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GparkApi
import meta.MetaApi
import app.mgs.launch.RoomActionLauncher
import app.navigation.DeepLinkRouter
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.request.MgsShareScreenshot
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.function.pandora.PandoraToggle
import mgs.callback.MgsEventAdapter
import mgs.interactor.AccountStore
import mgs.interactor.MgsInteractor2
import mgs.room.MgsRoomCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.atomic.AtomicBoolean

class MgsRoomViewModel constructor(
    val application: Application,
    callback: MgsRoomCallback,
) : MgsEventAdapter(), KoinComponent {

    companion object {
        /**
         * Game detail is read twice; when it is null, gameid becomes the literal string "null"
         * (Kotlin's toString on null) and gamepkg is empty.
         */
        private fun buildReportParams(vm: MgsRoomViewModel): Map<String, String> {
            val gameDetailData = vm.getGameDetail()
            val gamePkg = gameDetailData?.getPackageName() ?: ""
            return mapOf("gameid" to vm.getGameDetail()?.id.toString(), "gamepkg" to gamePkg)
        }

        /**
         * Copies the cached reportParams, which are built on first access and reused after that,
         * into the tracker's parameter map.
         */
        private fun MgsRoomViewModel.appendReportParams(params: MutableMap<String, Any?>) {
            params.putAll(reportParams)
        }

        /**
         * Adds exactly the same entries as appendReportParams.
         */
        private fun MgsRoomViewModel.appendDefaultParams(params: MutableMap<String, Any?>) {
            params.putAll(reportParams)
        }
    }
    
    /**
     * Receives every forwarded event, always on the main thread.
     */
    private var callback: MgsRoomCallback
    /**
     * Unread message count; changed only under this instance's monitor, through setMessageCount or
     * the synchronized block in onSystemMessage.
     */
    private var messageCount: Int = 0
    
    // 语音状态
    var defaultOpenAudio = AtomicBoolean(false)
    var speakerOn = AtomicBoolean(false)
    /**
     * Set only through setSpeakerState and cleared by resetState; read by wasMessageShowing.
     */
    var pendingSpeakerOn = AtomicBoolean(false)

    init {
        this.callback = callback
    }

    /**
     * Bound to the main looper, so posted blocks run on the UI thread whichever thread posts them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The room's events arrive on the engine's and the network's threads; the overlay hears them
     * on the main thread.
     */
    private fun ui(block: () -> Unit) {
        // On the main thread the block runs at once, before ui returns; from any other thread it
        // is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    /** 缓存的上报参数（延迟初始化）*/
    val reportParams: Map<String, String> by lazy {
        buildReportParams(this)
    }

    val roomRepository: MgsInteractor2 by inject()

    private val accountRepository: AccountStore by inject()

    private val settingsRepository: GparkApi by inject()

    /**
     * 更新房间名
     */
    fun updateRoomName(roomName: String) {
        // Passes the given text unchanged to the interactor's addFriendByUuid.
        roomRepository.addFriendByUuid(roomName)
    }

    /**
     * 检查房间是否可见
     */
    fun isRoomOpen(): Boolean = roomRepository.isBoxChatEnabled()

    /**
     * 设置语音状态
     */
    fun setSpeakerState(playSound: Boolean, pendingPlay: Boolean) {
        speakerOn.set(playSound)
        pendingSpeakerOn.set(pendingPlay)
        // Example: setSpeakerState(true, false) resets the unread count to 0 and notifies the
        // callback with 0.
        if (speakerOn.get()) {
            setMessageCount(0)
        }
    }

    /**
     * 设置麦克风
     */
    fun setMicEnabled(enabled: Boolean) = roomRepository.setOwnMicOpen(enabled)

    /**
     * 设置投票
     */
    fun setVoiceState(vote: Boolean, lastVolume: String, nowVolume: String) = 
        roomRepository.reportMicAction(vote, lastVolume, nowVolume)

    /**
     * 设置 RTC
     */
    fun setRtcEnabled(join: Boolean) = roomRepository.setRoomVoiceEnabled(join)

    /**
     * 退出房间
     */
    fun leaveRoomState() = roomRepository.stopVoiceSession()

    /**
     * 重置状态
     */
    fun resetState() {
        // Speaker state goes back to defaultOpenAudio, and the pending flag is always cleared.
        speakerOn.set(defaultOpenAudio.get())
        pendingSpeakerOn.set(false)
        if (speakerOn.get()) {
            setMessageCount(0)
        }
    }

    /**
     * 上报进房数据
     */
    fun reportRoomEntry(openAudio: Boolean, isOwner: Boolean) {
        // true dispatches the QR-code event and records the game id; false dispatches the
        // copy-link event. Both carry the same parameters.
        if (openAudio) {
            EventTracker.dispatch(AnalyticsEvents.REPORT_EVENT_MULTIPLAYER_QR_CODE) { appendReportParams(this) }
            // Records "null" when no game detail is available.
            MetaApi.recordGameId(getGameDetail()?.id.toString())
        } else {
            EventTracker.dispatch(AnalyticsEvents.REPORT_EVENT_MULTIPLAYER_COPY_LINK) { appendDefaultParams(this) }
        }
    }

    // ========== 委托方法 ==========

    fun isSpeakerOn(): Boolean = speakerOn.get()

    /**
     * Whether the messages were showing when a room page took their place (kept until resetState).
     */
    fun wasMessageShowing(): Boolean = pendingSpeakerOn.get()

    /**
     * Help from the game: the app's feedback page for this game, over the game's current activity.
     */
    fun openHelp() {
        // Returns without doing anything if there is no activity reference or the referenced
        // activity is gone.
        val activity = roomRepository.getActivityRef()?.get() ?: return
        DeepLinkRouter.jumpToFeedback(activity, null, getGameDetail()?.id, "mgs", "mgs", null)
    }

    fun isDefaultOpenAudio(): Boolean = defaultOpenAudio.get()

    fun getGameDetail(): GameDetailInfo? = roomRepository.getGameDetail()

    fun getRoomInfo(): MgsRoomInfo? = roomRepository.getRoomInfo()

    fun getMessages(): List<MGSMessage>? = roomRepository.getMessageHistory()

    fun isJoined(): Boolean = roomRepository.shouldShowSettingView()

    fun sendRoomCommand(message: String) {
        roomRepository.showUserCardByOpenId(message)
    }

    fun enterRoom() {
        roomRepository.enterRoom()
    }

    fun initRoom(application: Application, kv: String, isOwner: Boolean) {
        // The listener is registered before initMgs, so events raised during initialisation are
        // already forwarded.
        roomRepository.addListener(this)
        roomRepository.initMgs(application, kv, isOwner)
    }

    /**
     * 当前房间是否处于语音状态
     */
    fun isVoiceEnabled(): Boolean = roomRepository.isRoomJoined()

    fun setActivity(activity: Activity) {
        roomRepository.setActivity(activity)
    }

    /**
     * Instance-locked, so direct calls and the increment in onSystemMessage cannot interleave; the
     * callback receives the value that was passed in.
     */
    @Synchronized
    fun setMessageCount(messageCount: Int) {
        this.messageCount = messageCount
        ui { callback.onRoomStatusChanged(messageCount) }
    }

    /**
     * 发送消息，通过回调返回是否发送成功
     */
    fun sendTextMessage(text: String, onResult: (success: Boolean) -> Unit) {
        // A missing game id is sent as an empty string; onResult is handed to the interactor
        // unchanged.
        roomRepository.sendMessageWithRiskReview(
            text,
            getGameDetail()?.id.orEmpty(),
            "text_room",
            false,
            onResult,
        )
    }

    fun getSelfMember(): Member? {
        // When no user info is present, the lookup uses an empty uuid.
        val uuid = accountRepository.getUserInfoFlow().value?.uuid ?: ""
        return roomRepository.findMemberByUuid(uuid)
    }

    fun getMemberById(targetUuid: String): Member? = roomRepository.findMemberByUuid(targetUuid)

    // ========== MgsEventAdapter 回调实现 ==========
    
    override fun onRoomIdChanged(id: String) {
        ui { callback.onErrorMessage(id) }
    }
    
    override fun onRoomClosed() {
        ui { callback.onRoomLeft() }
    }
    
    override fun onMicStateChanged(mutedValue: Boolean) {
        ui { callback.onMicStateChanged(mutedValue) }
    }
    
    override fun onReadyStateChanged(ready: Boolean) {
        ui { callback.onCameraStateChanged(ready) }
    }
    
    override fun onLockStateChanged(enabled: Boolean) {
        ui { callback.onSpeakerStateChanged(enabled) }
    }
    
    override fun onChatMessage(message: String) {
        ui { callback.onRoomNameChanged(message) }
    }
    
    override fun onGameStarted() {
        // The speaker flag is cleared before notifying, so later system messages count as unread
        // unless bullet chat is enabled.
        speakerOn.set(false)
        ui { callback.onGameStarted() }
    }
    
    override fun onPermissionsChanged(hasAudio: Boolean, hasVideo: Boolean, hasStats: Boolean) {
        ui { callback.onPermissionsChanged(hasAudio, hasVideo, hasStats) }
    }
    
    override fun onRoomStateSynced() {
        // A sync resets the unread count to 0 and then sends null to onMessagesUpdated.
        setMessageCount(0)
        ui { callback.onMessagesUpdated(null) }
    }
    
    override fun onKicked(message: String) {
        ui { callback.onKickedOut(message) }
    }
    
    override fun onReconnecting() {
        ui { callback.onReconnecting() }
    }
    
    override fun onError(message: String) {
        ui { callback.onInviteReceived(message) }
    }
    
    override fun onConnected() {
        ui { callback.onInviteCancelled() }
    }
    
    override fun onVoiceChanged(enabled: Boolean) {
        ui { callback.onLockStateChanged(enabled) }
    }
    
    override fun onMemberUpdated(member: Member) {
        ui { RoomActionLauncher.notifyMember(member) }
    }

    override fun onPlayerCountChanged(memberCount: Int) {
        ui { callback.onPlayerCountChanged(memberCount) }
    }

    override fun onDisconnected() {
        ui { callback.onRoomClosed() }
    }

    override fun onRoomReset() {
        ui { callback.onSessionReset() }
    }

    override fun onSystemMessage(message: MGSMessage) {
        // 未开启语音且未开启弹幕时累计未读消息数
        if (!speakerOn.get() && !PandoraToggle.enableBulletChat) {
            synchronized(this) { setMessageCount(messageCount + 1) }
        }
        // The message is forwarded whether or not it was counted.
        ui { callback.onMessageReceived(message) }
    }


    override fun onMemberKicked(member: Member) {
        // Two separate posts; the callback's vote update is queued ahead of the launcher
        // notification.
        ui { callback.onVoteChanged(member.isOpenAudio, member.lastVolume, member.nowVolume) }
        ui { RoomActionLauncher.notifyMember(member) }
    }
    
    override fun onPlayerInfoChanged(info: MgsPlayerInfo, isEnabled: Boolean) {
        ui { callback.onPlayerStateChanged(info, isEnabled) }
    }
    
    override fun onInviteReceived(message: String, isMapChanged: Boolean, name: String) {
        ui { callback.onNotifyChanged(isMapChanged, name) }
    }
    
    override fun onScreenshotShared(screenshot: MgsShareScreenshot, path: String) {
        // userNumber is read on the event's thread before posting and may be null when no user
        // info exists.
        val isRealName = accountRepository.getUserInfoFlow().value?.userNumber

        ui { callback.onScreenshotShared(screenshot, path, isRealName) }
    }
}
