/*
 * Runs a game room session for the host app. It loads the current game's details, registers
 * handlers for protocol messages from the game side, attaches room, notice and init-config
 * callbacks to the MGS service, and passes room events on to every registered MgsEventListener.
 * gameInfo is the state that most methods depend on: getGameId() reads it, and room, voice and
 * analytics calls either return early or fall back to an empty key while it is null. Call initMgs
 * first, because it stores the Application, registers the handlers and starts the game query;
 * listeners are attached to the service only after a query result is stored. Background work runs
 * on a lazily created main scope or on GlobalScope, and results reach the UI through the listener
 * list.
 */
package mgs.interactor

import android.app.Activity
import android.app.Application
import analytics.Analytics
import analytics.EventConstants
import callback.GameNoticeListener
import callback.InitConfigListener
import callback.RoomChangeListener
import com.meta.audio.core.permission.PermissionManager
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.request.MgsShareScreenshot
import com.meta.biz.ugc.model.MWFloatViewMgs
import com.meta.biz.ugc.model.MWInputMsg
import com.meta.biz.ugc.model.MWInputResultMsg
import com.meta.biz.ugc.model.MWPermissionMsg
import com.meta.biz.ugc.model.MWPermissionResultMsg
import com.meta.biz.ugc.model.MWQuitGameMsg
import com.meta.biz.ugc.model.MWRemoveMgsResultMsg
import com.meta.biz.ugc.model.MWReportMsg
import com.meta.biz.ugc.model.MWScreenRecordMsg
import com.meta.biz.ugc.model.MWShareRoomMgs
import com.meta.biz.ugc.model.RoleGameUploadFullBodyImgMsg
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import app.data.base.Resource
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.im.MgsGameInviteEventInfo
import com.talrotix.gpark.data.model.mgs.MgsGameConfigData
import com.talrotix.gpark.data.model.mgs.MgsSceneConfig
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.pandora.PandoraToggle
import app.cache.local.AppDataStore
import app.env.AppEnv
import cache.RoomCacheHolder
import app.startup2.MetaVerseBridge
import app.sharing.SystemShareHelper
import sharing.ShareHelper
import kotlinx.coroutines.flow.collect
import gpark.R
import app.friend.model.FriendInfo
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.protocol.ProtocolListener
import app.protocol.ProtocolRegistry
import app.protocol.MessageSender
import mgs.callback.MgsEventListener
import mgs.callback.ShareListener
import app.mgs.impl.MgsServiceImpl
import app.audio.MgsRoomManager
import mgsview.MgsHelper
import app.mgs.launch.RoomActionLauncher
import org.koin.core.context.GlobalContext
import app.protocol2.BridgeActionProtocols
import app.protocol2.UeActionProtocols
import app.api.GparkApi
import timber.log.Timber
import app.util2.GsonUtil
import app.util2.ProcessUtil

/**
 * MGS 游戏房间业务层
 */
class MgsInteractor2(
    internal val repository: GparkApi,
    private val roomState: AccountStore,
    internal val messageSource: UploadFileInteractor,
    private val configHelper: AppDataStore
) : ShareListener {
    /**
     * Created by initMgsHelper; until then the game notice callback drops every notice.
     */
    private var mgsHelper: MgsHelper? = null
    /**
     * Null until a game query completes. It is written from GlobalScope coroutines in
     * queryGameInfo and fetchGameInfo and read from callers on other threads.
     */
    private var gameInfo: GameDetailInfo? = null
    /**
     * Set in initMgs. Protocol handlers that need a context return early while this is null, and
     * string lookups fall back to empty or fixed text.
     */
    internal var application: Application? = null
    /**
     * Held weakly so that this object does not keep a finished Activity reachable. Handlers that
     * need the Activity return quietly once it has been cleared.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Only changes the "type" field of the room friend report: "ts" when true, "apk" otherwise.
     */
    private var tsGame = false

    /**
     * Free chat needs an audio channel and a box-chat switch that is not exactly true, so a null
     * sceneConfig counts as free chat. With a channel present, this and isBoxChatEnabled() never
     * agree; without a channel, both are false.
     */
    fun isFreeChatMode(): Boolean = hasAudioChannel() && sceneConfig?.boxChatSwitch != true

    /**
     * Epoch milliseconds at which the user's own mic was last seen open. sendVolumeTime reports
     * the time elapsed since this value, and it stays 0 until first set.
     */
    private var lastVolumeTime = 0L

    private var sceneConfig: MgsSceneConfig? = null

    /**
     * MainScope dispatches on the main thread, so coroutines launched here start there unless a
     * dispatcher is passed. The scope is created on first use.
     */
    private val coroutineScope by lazy {
        MainScope()
    }

    /**
     * A plain ArrayList that every event loop iterates. Add or remove listeners on the dispatching
     * thread and outside a dispatch loop, because changing the list during iteration throws
     * ConcurrentModificationException.
     */
    internal val listeners = ArrayList<MgsEventListener>()


    /**
     * Each ShareListener callback forwards one-to-one to a listener method, with no check on the
     * argument. A cancelled share becomes onRoomReset for every listener.
     */
    override fun onShareCancelled(openId: String) {
        for (l in listeners) {
            l.onRoomReset()
        }
    }

    override fun onShareToggled(isSharing: Boolean) {
        for (l in listeners) {
            l.onMicStateChanged(isSharing)
        }
    }

    override fun onScreenshotReady(screenshot: MgsShareScreenshot) {
        // Collects the friend-share flow created with "QRcode" on GlobalScope. Every emission goes
        // to a ShareScreenshotCollector that holds this screenshot and this interactor.
        GlobalScope.launch {
            RoomCacheHolder.createAddFriendShareFlow("QRcode").collect(ShareScreenshotCollector(screenshot, this@MgsInteractor2))
        }
    }

    /**
     * 设置悬浮球显示状态
     */
    override fun onShareResult(visible: Boolean) {
        // The log tag names a float ball, but listeners receive the value as a lock state change.
        Timber.d("setFloatBallVisible %s", visible)
        for (l in listeners) {
            l.onLockStateChanged(visible)
        }
    }

    override fun onShareTargetSelected(userId: String) {
        for (l in listeners) {
            l.onChatMessage(userId)
        }
    }

    override fun onShareStarted(invitationId: String) {
        for (l in listeners) {
            l.onReconnecting()
        }
    }

    override fun onShareFailed(userName: String) {
        // The argument is treated as an openId and resolved to a user card through
        // showUserCardByOpenId.
        showUserCardByOpenId(userName)
    }

    /**
     * 使用这个 uuid 加好友
     */
    fun addFriendByUuid(uuid: String) {
        // Runs on the main scope. The checks apply in order and the first match wins: not logged
        // in, banned, already a friend, then an actual request. For example, a logged-out user who
        // is also banned only gets the login message.
        coroutineScope.launch {
            when {
                //未登录
                !roomState.isLoggedIn() -> {
                    for (l in listeners) {
                        // The login message is an empty string when initMgs has not stored an
                        // Application yet.
                        val context = application

                        l.onInviteReceived(
                            uuid,
                            false,
                            context?.getString(R.string.mgs_add_friend_need_login) ?: ""
                        )
                    }
                }
                // Missing user info counts as not banned.
                roomState.getUserInfoFlow().value?.isBanned == true -> {
                    for (l in listeners) {
                        l.onKicked("add_friend")
                    }
                }
                //已经是好友
                RoomCacheHolder.friendCache.friends.value.any { it.uuid == uuid } -> {
                    // An existing friend is reported through onError with the "add_friend" tag,
                    // and no request is sent.
                    for (l in listeners) {
                        l.onError("add_friend")
                    }
                }
                else -> {
                    val context = application

                    // The reason text embeds the game name, which is empty when no game is loaded;
                    // without an Application the whole reason is empty.
                    val reason = if (context == null) {
                        ""
                    } else {
                        context.getString(
                            R.string.mgs_add_friend_reason,
                            gameInfo?.name ?: ""
                        )
                    }

                    // The package name is empty while gameInfo is null. The request result is a
                    // Resource that is handed to handleAddFriendResult.
                    val result = repository.sendFriendRequest(
                        uuid,
                        gameInfo?.getPackageName() ?: "",
                        reason
                    )
                    // Keeps the result delivery on the main thread, where the other branches of
                    // this method also call the listeners.
                    withContext(Dispatchers.Main) {
                        handleAddFriendResult(result, uuid)
                    }
                }
            }
        }
    }

    fun isSelfGame(): Boolean {
        // A case-sensitive comparison of the current game id with the user id read once through
        // the lazy userId. Kotlin's String?.equals returns true for two nulls, so a null game id
        // matches only a null user id.
        return getGameId().equals(userId, ignoreCase = false)
    }

    /**
     * 本地添加自己发送的消息
     */
    internal fun recordMessage(text: String, fromOpenId: String) {
        // The stored JSON is read up front but only used when the live user flow holds no value.
        val json = configHelper.getIdStoreGroup().userInfo
        // Blank JSON or a parse failure (which is logged) leaves userInfo null. The message then
        // carries an empty uuid, nickname and portrait and a null gender.
        val userInfo = roomState.getUserInfoFlow().value ?: try {
            if (json != null && !json.isBlank()) {
                GsonUtil.getGson().fromJson(json, MetaUserInfo::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        val gameId = getGameId()
        // Without a game id, no message is built and nothing is sent.
        val message = if (gameId != null) {
            MgsServiceImpl.createMessage(
                gameId,
                userInfo?.uuid ?: "",
                userInfo?.nickname ?: "",
                userInfo?.portrait ?: "",
                userInfo?.gender,
                text,
                fromOpenId
            )
        } else {
            null
        }
        val key = getGameId()
        if (key != null && message != null) {
            // fromOpenId is used twice: as the last field of the created message and as the send
            // argument.
            MgsServiceImpl.sendRemoteChatRoomMessage(key, message, fromOpenId)
        }
    }

    fun showUserCardByOpenId(openId: String): Job {
        // Works in two steps on IO. The openId is resolved to a player uuid, and each emission
        // that carries a uuid starts showUserCardByUid, which returns its own separate job. The
        // game id is empty when no game is loaded.
        return coroutineScope.launch(Dispatchers.IO) {
            MgsServiceImpl.getPlayerInfoByOpenId(openId, gameInfo?.id ?: "")
                .collect { result ->
                    result.data?.uuid?.let { uuid -> showUserCardByUid(uuid) }
                }
        }
    }

    /**
     * The openId argument is passed as the player key for fetchMgsPlayerInfo, and normalizeKey
     * returns the game id unchanged. GlobalScope uses the default dispatcher, so listeners get
     * onPlayerInfoChanged(info, false) off the main thread, once for each non-null result.
     */
    fun showUserCardByUid(openId: String): Job {
        return GlobalScope.launch {
            repository.fetchMgsPlayerInfo(normalizeKey(gameInfo?.id ?: ""), openId)
                .collect { result ->
                    result.data?.let { info ->
                        for (l in listeners) {
                            l.onPlayerInfoChanged(info, false)
                        }
                    }
                }
        }
    }

    /**
     * Every argument and the callback go unchanged to CreateShareInfoContinuation on GlobalScope.
     * Callers pass the arguments positionally, so their order must follow this parameter list.
     */
    fun shareGame(
        inviterId: String,
        gameId: String,
        traceId: String,
        source: String,
        packageName: String,
        roomId: String,
        callback: (MgsGameShareResult?, String?) -> Unit
    ): Job {
        return GlobalScope.launch {
            CreateShareInfoContinuation(
                inviterId,
                gameId,
                traceId,
                source,
                packageName,
                roomId,
                callback
            ).run()
        }
    }


    /**
     * Every room, audio and chat lookup keys off this value, and it is null until a game query
     * stores gameInfo.
     */
    fun getGameId(): String? {
        return gameInfo?.id
    }

    /**
     * Writes gameInfo directly, without the lastGameQuery token that queryGameInfo checks, so the
     * result written last is the one that stays.
     */
    fun fetchGameInfo(packageName: String, guildId: String) {
        GlobalScope.launch {
            gameInfo = repository.fetchGameDetailByKey(packageName)

            gameInfo?.let {
                // The game config is cached only for MGS games, keyed by the package name and
                // guildId.
                if (it.isMgsGame()) {
                    configHelper.getCacheHelper().putGameConfig(MgsGameConfigData(packageName), guildId)
                }
            }
            Timber.i("DevMgs ===> initConfig: $packageName -- $guildId ")
        }
    }

    /**
     * Returns its input as is; it is the single place the player-info key passes through.
     */
    private fun normalizeKey(key: String): String {
        return key
    }

    fun getMessageHistory(): List<MGSMessage>? {
        val gameId = getGameId()
        // Null when no game is loaded, and otherwise the service's history for the current game.
        return if (gameId != null) MgsServiceImpl.getHistoryMessages(gameId) else null
    }


    /**
     * Read once, on first use by isSelfGame; later changes to the account are not seen.
     */
    private val userId by lazy {
        roomState.getUserId()
    }

    /**
     * Starts true and is cleared by the first report in reportRoomStats; nothing here sets it back
     * to true.
     */
    private val initPending = AtomicBoolean(true)


    /**
     * The user's own entry is the member whose openId equals the service's CP openId for the
     * current game. The result is false when there is no game, no member list or no matching
     * member.
     */
    fun isSelfOpenAudio(): Boolean {
        val members = getMembers()
        return members?.firstOrNull {
            it.openId == getGameId()
                ?.let { gameId -> MgsServiceImpl.getCpOpenId(gameId) }
        }?.isOpenAudio ?: false
    }

    /**
     * Looks up by game id first, then by package name, and otherwise returns a new, empty
     * ResIdBean, so the result is never null.
     */
    val resIdBean: ResIdBean
        get() {
            val bean = getGameId()?.let {
                configHelper.getAnalyticsHelper().getResIdBean(it)
            }
            return bean
                ?: gameInfo?.getPackageName()?.let {
                    configHelper.getAnalyticsHelper().getResIdBean(it)
                } ?: ResIdBean()
        }

    /**
     * All three conditions must hold: the game is not the user's own, the service reports a
     * settings panel for the game id (an empty key when none is loaded), and the feature toggle
     * allows it.
     */
    fun shouldShowSettingView() = !isSelfGame() && MgsServiceImpl
        .hasSettingPanel(getGameId() ?: "")
            && PandoraToggle.isOpenSettingView

    /**
     * Constant true, so hasAudioChannel depends only on the room info.
     */
    private val audioSupported = true


    /**
     * Maps the init-config event onto onGameDestroyed: gameDefKey becomes the package name and
     * serviceName becomes guildId. gameBizKey is ignored.
     */
    private fun createDestroyCallback() = object : InitConfigListener {

        override fun onInitConfig(
            serviceName: String,
            gameDefKey: String,
            gameBizKey: String
        ) {
            onGameDestroyed(gameDefKey, serviceName)
        }

    }

    fun getActivityRef() = activityRef

    fun getListeners() = listeners


    /**
     * Every listener gets the friend uuid, the success flag and the message, with the message
     * empty when it is null.
     */
    private fun handleAddFriendResult(result: Resource<*>, uuid: String) {
        for (l in listeners) {
            l.onInviteReceived(uuid, result.isSuccess(), result.message ?: "")
        }
    }

    private fun createAudioCallback() = object : GameNoticeListener {

        override fun onNotice(gameBizKey: String?, result: String?) {
            // Drops notices until initMgsHelper has run. Null keys and results are passed on as
            // empty strings.
            mgsHelper ?: return
            mgsHelper?.onGameNotice(gameBizKey ?: "", result ?: "", application, gameInfo?.resource?.packageName)
        }

    }

    /**
     * Returns the service's all-mute flag for the current game, or false when no game is loaded.
     */
    fun isRoomJoined(): Boolean {
        val gameId = getGameId()
        return if (gameId != null) MgsServiceImpl.getIsAllMute(gameId) else false
    }

    fun findMemberByUuid(uuid: String): Member? {
        val members = getMembers()

        // Returns the first member with this uuid, or null when the member list is missing.
        return members?.firstOrNull { it.uuid == uuid }
    }

    fun getMembers(): List<Member>? {
        val gameId = getGameId()

        // Falls back to an empty key when no game is loaded, so the result for that case is
        // whatever the service returns for "".
        return MgsServiceImpl.getRoomMemberList(gameId ?: "")
    }

    /**
     * 每次初始化后只上报一次房间内的好友情况
     */
    private fun reportRoomStats() {
        // Room friends are members with relation "2" who are not the user's own openId. For
        // example, with friend A, the user's own entry (also relation "2") and member B with
        // relation "1", the count is 1 and room_have_friend is true.
        val gameId = getGameId() ?: ""
        // When this runs before the service has room info, for example from initMgs, nothing is
        // reported and the flag stays set, so a later onRoomInfoChanged can still make the report.
        if (initPending.get() && MgsServiceImpl.getMgsRoomInfo(gameId) != null) {
            val roomFriendCount = getMembers()?.count {
                it.relation == "2" && it.openId != MgsServiceImpl.getCpOpenId(gameId)
            } ?: 0
            // Cleared before tracking, so another call after this point does nothing.
            initPending.set(false)
            val params = hashMapOf(
                "type" to if (tsGame) "ts" else "apk",
                "have_friend" to RoomCacheHolder.friendCache.friends.value.isNotEmpty(),
                "friend_count" to RoomCacheHolder.friendCache.friends.value.size,
                "gameid" to gameId,
                "room_have_friend" to (roomFriendCount > 0),
                "room_friend_count" to roomFriendCount
            )
            Analytics.track(EventConstants.EVENT_MGS_ROOM_FRIEND_INFO) {
                putAll(params)
            }
        }
    }

    /**
     * Forwards onConnected to every listener; the room listener calls this after a successful room
     * operation.
     */
    fun notifyStateChanged() {
        for (l in listeners) {
            l.onConnected()
        }
    }

    /**
     * 离开房间
     */
    fun notifyRoomLeft(roomType: Int) {
        // Listeners hear about the leave before the analytics event, which carries roomType as
        // "code".
        for (l in listeners) {
            l.onDisconnected()
        }

        Analytics.track(EventConstants.EVENT_MGS_LEAVE_ROOM) {
            put("code", roomType)
        }
    }

    fun uploadFullBodyImage(content: RoleGameUploadFullBodyImgMsg, messageId: Int) {
        // Runs on the default dispatcher. The lambda receives the game request's message id along
        // with this interactor.
        coroutineScope.launch(Dispatchers.Default) {
            ModifyFullBodyImgLambda(content, this@MgsInteractor2, messageId)()
        }
    }

    /**
     * 打开或关闭 总开关
     */
    fun setRoomVoiceEnabled(open: Boolean) {
        // Does nothing without a game. The analytics event is sent only when opening, but the mute
        // call always runs with the flag passed through unchanged.
        val gameId = getGameId() ?: return

        if (open) {
            Analytics.track(
                EventConstants.EVENT_MGS_VOICE_SWITCH_OPEN,
                mapOf(
                    "gameid" to gameId,
                    "type" to if (PandoraToggle.enableBulletChat) "bullet_chat" else "mgs"
                )
            )
        }
        MgsServiceImpl.muteAllRemoteAudioStreams(gameId, open)
    }

    /**
     * 弱引用 Activity
     */
    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /**
     * 开始语音
     */
    fun startVoiceSession() {
        // Notifies the service first, then refreshes the open-mic timestamp, but only if the
        // user's own mic is open.
        val gameId = getGameId() ?: return

        MgsServiceImpl.onApplicationStart(gameId)
        updateVolumeTime()
    }

    fun stopVoiceSession() {
        // The counterpart of startVoiceSession: it stops the service session, then reports mic
        // time if the user's own mic is still open.
        val gameId = getGameId() ?: return

        MgsServiceImpl.onApplicationStop(gameId)
        reportVolumeIfOpen()

    }

    fun joinAudioRoom() {
        // Joins only when the room info has an audio channel id and a game is loaded.
        if (hasAudioChannel()) {
            val gameId = getGameId() ?: return
            MgsRoomManager.joinAudioChannel(gameId)
        }
    }


    /**
     * 创建房间状态监听
     */
    private fun createRoomListener() = object : RoomChangeListener {
        // Builds a new RoomChangeListener on each attachListeners call. Callbacks other than
        // onMemberChanged call the listeners on whatever thread the service uses.
        override fun onError(type: Int, errMsg: String) {
            Timber.d("mgs_message_joinChatRoom $errMsg")

            Analytics.track(EventConstants.EVENT_MGS_JOIN_ROOM_ERROR) {
                put("code", type)//错误码
            }
        }

        override fun onMemberRemoved(match: Member) {
            Timber.d("mgs_message_removeRoomUser -> ${match.openId} : ${match.nickname}")

            for (l in listeners) {
                // A removal reaches listeners as a position change with 0, while onMemberChanged
                // sends 1. Listeners tell the two apart by this argument.
                l.onMemberPositionChanged(match, 0)
            }
        }

        override fun onRoomInfoChanged(roomInfo: MgsRoomInfo?) {
            val match = roomInfo ?: return
            // Stats are reported before listeners are notified, so the first room info that
            // arrives also triggers the one-time friend report.
            reportRoomStats()

            for (l in listeners) {
                l.onRoomInfoUpdated(match)
            }

            Timber.d("mgs_message_updateRoomStatus %s", match)
        }

        override fun onLeaveRoom(type: Int) {
            Timber.d("mgs_message_joinChatRoom onLeaveRoom")
            notifyRoomLeft(type)
        }


        override fun onMemberListChanged(members: ArrayList<Member>?) {
            // A null member list is ignored, and listeners only see non-null lists.
            val match = members ?: return
            Timber.d("mgs_message_refreshMemberList %s", match)

            for (l in listeners) {
                l.onMembersSynced(match)
            }
        }

        override fun onMemberUpdated(match: Member) {
            // Member updates reach listeners as onMemberKicked, and the log reuses the removal
            // tag.
            Timber.d("mgs_message_removeRoomUser -> ${match.openId} : ${match.nickname}")

            for (l in listeners) {
                l.onMemberKicked(match)
            }
        }

        override fun onAllAudioOpenChanged(isOpen: Boolean) {
            for (l in listeners) {
                l.onReadyStateChanged(isOpen)
            }
        }

        override fun onJoinRoomSuccess() {
            Timber.d("mgs_message_joinChatRoom onSwitchSuccess")
        }

        override fun onChatEnabledChanged(isSwitchStatus: Boolean) {
        }

        override fun onMemberAdded(match: Member) {
            Timber.d("mgs_message_addRoomUser -> ${match.openId} : ${match.nickname}")

            for (l in listeners) {
                l.onMemberJoined(match)
            }
        }

        override fun onRoomStatusChanged(gameId: String, match: FriendInfo) {
            announceFriendJoin(match)
        }

        override fun onRoomOperationSuccess() {
            notifyStateChanged()
        }

        override fun onMessagesPrepended(match: ArrayList<MGSMessage>) {
        }

        override fun onMessagesCleared() {
            for (l in listeners) {
                l.onRoomStateSynced()
            }
        }

        override fun onMemberChanged(match: Member) {
            Timber.d("mgs_message_updateVoice -> ${match.openId} : ${match.nickname}, ${match.lastVolume}, ${match.nowVolume}")

            // This is the only room callback that moves the listener loop onto the main scope.
            coroutineScope.launch {
                for (l in listeners) {
                    l.onMemberPositionChanged(match, 1)
                }
            }
        }

        override fun onChatRoomIdReady(joined: String) {}

        override fun onMessageReceived(match: MGSMessage) {
            for (l in listeners) {
                l.onSystemMessage(match)
            }
        }

        override fun onAudioStateChanged(isHostVoice: Boolean, gameId: String?) {
            // An empty or null id is always forwarded. Otherwise the id must equal the CP openId
            // of the current game; for example, an id "x" is forwarded only when that CP openId is
            // also "x".
            if (gameId.isNullOrEmpty()) {
                for (l in listeners) {
                    l.onVoiceChanged(isHostVoice)
                }
            } else {
                if (gameId == MgsServiceImpl.getCpOpenId(getGameId() ?: "")) {
                    for (l in listeners) {
                        l.onVoiceChanged(isHostVoice)
                    }
                }
            }
        }
    }

    /**
     * Sets the timestamp only while the user's own mic is open; otherwise the earlier value stays.
     */
    fun updateVolumeTime() {
        val members = getMembers() ?: return
        val self = members.firstOrNull {
            it.openId == getGameId()?.let { id -> MgsServiceImpl.getCpOpenId(id) }
        }
        if (self?.isOpenAudio == true) {
            lastVolumeTime = System.currentTimeMillis()
        }
    }

    /**
     * Reports elapsed mic time only if the user's own mic is open, using the timestamp set by
     * updateVolumeTime or setOwnMicOpen.
     */
    fun reportVolumeIfOpen() {
        val gameId = getGameId() ?: return
        val members = getMembers() ?: return

        val self = members.firstOrNull {
            it.openId == getGameId()
                ?.let { id -> MgsServiceImpl.getCpOpenId(id) }
        }

        if (self?.isOpenAudio == true) {
            sendVolumeTime(gameId)
        }
    }

    fun enterRoom() {
        // The analytics event fires even without a game, and the join then uses an empty game id
        // and package name.
        Analytics.track(EventConstants.EVENT_MGS_ENTER_ROOM)

        val gameId = getGameId() ?: ""
        val packageName = gameInfo?.getPackageName() ?: ""

        MgsServiceImpl.joinRoomEvent(gameId, packageName, "true")
    }


    fun initMgsHelper() {
        // Each call replaces the previous helper, and the new one is initialised with this
        // interactor.
        mgsHelper = MgsHelper()
        mgsHelper?.init(this)
    }

    /**
     * The gate for opening the mic, used by the permission handler and by setOwnMicOpen when
     * unlocking.
     */
    private fun checkRoomState(): Boolean {
        val outer: String? = null // joins when in the build: configHelper.getPlayerCacheHelper().getPlayerCount() (TTaiConfigStore, the server config store, holds no player count)
        val parsed = if (!outer.isNullOrBlank()) outer.toInt() else 0
        if (true) { // joins when in the build: roomState.isFreeRoom(parsed) (no room data carries a free-room flag or type; AccountStore has no such rule)
            return true
        } else {
            for (l in listeners) {
                l.onPlayerCountChanged(parsed)
            }
            return false
        }
    }

    fun onGameInvite(inviteEventInfo: MgsGameInviteEventInfo) {
        // Goes through the MgsInteractor2 registered in Koin's global context, not this. Each null
        // field (the game id, the CP room id and the other user's uuid) becomes an empty string.
        GlobalContext.get().get<MgsInteractor2>().inviteFriend(
            gameId = inviteEventInfo.gameInfo.gameId ?: "",
            roomId = inviteEventInfo.roomInfo.roomIdFromCp
                ?: "",
            inviteCode = inviteEventInfo.otherUuid

        )
    }

    private fun attachListeners(gameId: String) {
        // With the toggle on, the service is neither started nor given any callbacks.
        if (PandoraToggle.isMWMgs) return

        // The game is started before the three callbacks are registered on the service.
        MgsServiceImpl.startGame(gameId, 0)
        MgsServiceImpl.registerInitConfigEvent(createDestroyCallback())
        MgsServiceImpl.addGameNoticeListener(gameId, createAudioCallback())
        MgsServiceImpl.addRoomChangeListener(gameId, createRoomListener())
    }

    fun initMgs(application: Application, packageName: String, isTsGame: Boolean) {
        Timber.i(
            "mgs_message_init process: %s",
            ProcessUtil.getCurrentProcessName(application)
        )
        // Stored before the handlers are registered, because they read it through
        // getApplication().
        this.application = application
        tsGame = isTsGame
        // Usually no game is loaded yet at this point, so this uses an empty key and only reports
        // if the service already has room info for it.
        reportRoomStats()
        registerMessageHandlers(application, packageName)
        queryGameInfo(null, packageName)
        initMgsHelper()
    }

    /** The last game query started: an earlier query answered after it is dropped, so the later game stays the room's. */
    @Volatile private var lastGameQuery: Any? = null

    fun queryGameInfo(assetId: String?, packageName: String?) {
        // Each call creates a fresh token object, and the identity check below compares against
        // the newest one.
        val query = Any().also { lastGameQuery = it }
        GlobalScope.launch {
            val game = if (assetId.isNullOrEmpty()) {
                repository.fetchGameDetail(packageName ?: "")
            } else {
                repository.fetchGameDetailByKey(assetId)
            }
            // A stale answer is dropped before gameInfo is written or listeners are attached. For
            // example, if query A starts, then B, and A answers last, A's result is discarded and
            // B's game stays.
            if (query !== lastGameQuery) return@launch

            gameInfo = game
            Timber.i("mgs_message_init_ game name: %s", gameInfo?.name)
            // If the game is not found, the listeners are attached with an empty key.
            attachListeners(getGameId() ?: "")
        }
    }

    /**
     * The package name must equal the bridge's current game id; otherwise the call only logs.
     */
    fun onGameDestroyed(packageName: String, guildId: String) {
        val app = application
        Timber.d(
            "mgs_check destory gameId $packageName, process: " +
                    "${if (app == null) null else ProcessUtil.getCurrentProcessName(app)}"
        )

        if (MetaVerseBridge.getCurrentGameId() != packageName) {
            return
        }

        // In order: exit the game, save its config, attach the callbacks again, then fetch the
        // game details.
        MgsServiceImpl.exitGame(packageName)
        MgsServiceImpl.saveMgsConfig(packageName, guildId)

        attachListeners(packageName)
        fetchGameInfo(packageName, guildId)
    }

    /**
     * 只在指定进程注册游戏侧消息监听
     */
    fun registerMessageHandlers(application: Application, packageName: String) {
        // Handlers are registered only in the main process, so other processes never answer these
        // game messages.
        if (!ProcessUtil.isInMainProcess(application)) {
            return
        }

        ProtocolRegistry.register(
            object : ProtocolListener<MWFloatViewMgs>(UeActionProtocols.gameCircle) {
                override fun onMessage(data: MWFloatViewMgs?, messageId: Int) {
                    Timber.d("mgs_message_initTsGameLoadEvent")

                    // The exit reply is sent first, whatever the message type.
                    MessageSender.buildMessageWithData(
                        BridgeActionProtocols.bridgeGameExit,
                        messageId,
                        MWRemoveMgsResultMsg(true)
                    )

                    // The match is case-sensitive, and a null type matches neither branch.
                    // "remove" queries the game again by its asset key before notifying listeners.
                    if (data?.type.equals("remove", ignoreCase = false)) {
                        queryGameInfo(data?.gameId, null)
                        for (l in listeners) {
                            l.onRoomClosed()
                        }
                    } else if (data?.type.equals("add", ignoreCase = false)) {
                        for (l in listeners) {
                            l.onGameStarted()
                        }
                    }
                }
            },
            MWFloatViewMgs::class.java
        )

        ProtocolRegistry.register(
            object : ProtocolListener<MWQuitGameMsg>(UeActionProtocols.gameRecord) {
                override fun onMessage(data: MWQuitGameMsg?, messageId: Int) {
                }
            },
            MWQuitGameMsg::class.java
        )

        ProtocolRegistry.register(
            object : ProtocolListener<MWPermissionMsg>(UeActionProtocols.gamePermission) {
                override fun onMessage(data: MWPermissionMsg?, messageId: Int) {
                    Timber.d("mgs_message_premission")

                    // This is the Application, not an Activity; the permission screen is started
                    // from it.
                    val activity = getApplication() ?: return

                    // When the gate fails, the reply is false without checking the permission.
                    if (!checkRoomState()) {
                        MessageSender.buildMessageWithData(
                            BridgeActionProtocols.bridgeGamePermission,
                            messageId,
                            MWPermissionResultMsg(data?.permission ?: "", false)
                        )
                        return
                    }

                    // The reply carries the current mic permission, and the permission screen
                    // opens only when the permission is missing, after the reply.
                    val audioPermission = PermissionManager.hasMicPermission(activity)
                    MessageSender.buildMessageWithData(
                        BridgeActionProtocols.bridgeGamePermission,
                        messageId,
                        MWPermissionResultMsg(data?.permission ?: "", audioPermission)
                    )
                    if (!audioPermission) {
                        PermissionManager.startPermissionActivity(activity)
                    }
                }
            },
            MWPermissionMsg::class.java
        )

        ProtocolRegistry.register(
            object : ProtocolListener<MWScreenRecordMsg>(UeActionProtocols.gameShareRoom) {
                override fun onMessage(data: MWScreenRecordMsg?, messageId: Int) {
                    Timber.d("mgs_message_premission")

                    for (l in listeners) {
                        l.onReadyStateChanged(true)
                    }
                }
            },
            MWScreenRecordMsg::class.java
        )

        ProtocolRegistry.register(
            object : ProtocolListener<MWShareRoomMgs>(UeActionProtocols.gameExit) {
                override fun onMessage(data: MWShareRoomMgs?, messageId: Int) {
                    // Null data is ignored.
                    if (data == null) {
                        return
                    }

                    // Arguments map by position: packageName becomes inviterId, the share channel
                    // becomes gameId, the CP room id becomes traceId, the room show number becomes
                    // source, a fixed package string becomes packageName, and the message's game
                    // id becomes roomId.
                    shareGame(
                        packageName,
                        data.shareChannel ?: "",
                        data.roomIdFromCp ?: "",
                        data.roomShowNum ?: "",
                        "com.talrotix.gpark",
                        data.gameId ?: ""
                    ) { gameShareResult, traceId ->
                        val app = getApplication()
                        // Sharing needs the Application; the Activity may already be gone, and is
                        // then passed as null.
                        if (app != null) {
                            val activity = getActivityRef()?.get()
                            ShareHelper.share(gameShareResult, traceId, getGameDetail(), app, activity)
                        }
                    }

                    Timber.d("mgs_message_premission")
                }
            },
            MWShareRoomMgs::class.java
        )

        ProtocolRegistry.register(
            object : ProtocolListener<MWQuitGameMsg>(UeActionProtocols.quit) {
                override fun onMessage(data: MWQuitGameMsg?, messageId: Int) {
                    Timber.d("mgs_message_quitGame")
                    for (l in listeners) {
                        l.onReconnecting()
                    }
                }
            },
            MWQuitGameMsg::class.java
        )

        //响应游戏内点击「用户头像」
        ProtocolRegistry.register(
            object : ProtocolListener<MWReportMsg>(UeActionProtocols.gameReportUserDialog) {
                override fun onMessage(data: MWReportMsg?, messageId: Int) {
                    Timber.d("mgs_message_initTsGameLoadEvent")

                    // The handler returns without showing anything when the Activity is gone, the
                    // Application is not set, or the data is null.
                    val activity = getActivityRef()?.get() ?: return
                    val mainApp = getApplication() ?: return
                    val context = mainApp.applicationContext ?: return

                    data ?: return

                    RoomActionLauncher.showReportDialog(
                        context,
                        activity,
                        data.userId,
                        data.userName,
                        getGameId() ?: ""
                    )
                }
            },
            MWReportMsg::class.java
        )

        ProtocolRegistry.register(
            object : ProtocolListener<MWInputMsg>(UeActionProtocols.gameMgsimeOpen) {
                override fun onMessage(data: MWInputMsg?, messageId: Int) {
                    val activity = getActivityRef()?.get() ?: return
                    val mainApp = getApplication() ?: return

                    // The preset text puts atText in front of inputText. For example, atText "@A "
                    // and inputText "hi" give "@A hi", and with no atText the result is "hi".
                    var preset = data?.inputText ?: ""

                    if (data != null && !data.atText.isNullOrEmpty()) {
                        preset = data.atText.toString() + (data.inputText ?: "")
                    }

                    RoomActionLauncher.showInputDialog(mainApp, activity, data?.hintText?.toString() ?: "", preset, 150, ChatInputListener(messageId, this@MgsInteractor2))
                    Timber.d("mgs input %s %s %s", mainApp, activity, preset)
                }
            },
            MWInputMsg::class.java
        )

        ProtocolRegistry.register(
            object : ProtocolListener<RoleGameUploadFullBodyImgMsg>(UeActionProtocols.gameUploadFullbodyImg) {
                override fun onMessage(data: RoleGameUploadFullBodyImgMsg?, messageId: Int) {
                    // Null data is ignored and the message is not answered.
                    if (data != null) uploadFullBodyImage(data, messageId)
                }
            },
            RoleGameUploadFullBodyImgMsg::class.java
        )
    }


    fun getApplication() = application

    /**
     * Does nothing without a game. The open or close event records where the change happened, then
     * the playback volume for origin is adjusted.
     */
    fun reportMicAction(
        added: Boolean,
        origin: String,
        source: String
    ) {
        val key = getGameId() ?: return

        if (added) {
            Analytics.track(EventConstants.EVENT_MGS_VOICE_OPEN) {
                put("gameid", key)
                put("location", source)
                put(
                    "type",
                    if (PandoraToggle.enableBulletChat)
                        "bullet_chat" else "mgs"
                )
            }
        } else {
            Analytics.track(EventConstants.EVENT_MGS_VOICE_CLOSE) {
                put("gameid", key)
                put("location", source)
                put(
                    "type",
                    if (PandoraToggle.enableBulletChat)
                        "bullet_chat" else "mgs"
                )
            }
        }

        MgsServiceImpl.adjustUserPlaybackSignalVolume(key, origin, added)
    }

    fun hasAudioChannel(): Boolean {
        // True only when the current room info has a non-empty audio channel id.
        return getRoomInfo()?.audioChannelId.isNullOrEmpty().not() && audioSupported
    }


    /**
     * Returns early when there is no game or the user's own member is missing. Opening also
     * requires checkRoomState(), while closing always proceeds. After the volume change, opening
     * sets the timestamp and closing reports elapsed time.
     */
    fun setOwnMicOpen(unlocked: Boolean) {
        val key = getGameId() ?: return
        val cpUserOpenId = MgsServiceImpl.getCpOpenId(key)
        val outer: String? = null // joins when in the build: configHelper.getPlayerCacheHelper().getPlayerCount()
        val micStatus = if (!outer.isNullOrBlank()) outer.toInt() else 0
        val member = getMembers()?.firstOrNull {
            it.openId == cpUserOpenId
        } ?: return
        if (unlocked && !checkRoomState()) {
            return
        }
        MgsServiceImpl.adjustUserPlaybackSignalVolume(key, member.openId ?: "", unlocked)

        if (unlocked) {
            lastVolumeTime = System.currentTimeMillis()
        } else {
            sendVolumeTime(key)
        }
    }

    fun isBoxChatEnabled(): Boolean {
        // Requires both an audio channel and a box-chat switch that is exactly true.
        return hasAudioChannel() && sceneConfig?.boxChatSwitch == true
    }

    fun updateSceneConfig(config: MgsSceneConfig?) {
        // Stored first, because isFreeChatMode and isBoxChatEnabled read this field.
        sceneConfig = config

        for (l in listeners) {
            val audioEnabled = hasAudioChannel()
            // With the bullet-chat toggle on, both flags equal channel availability. Otherwise,
            // for example, with a channel and the switch on, listeners get (false, true, own
            // audio).
            if (PandoraToggle.enableBulletChat) {
                l.onPermissionsChanged(
                    audioEnabled,
                    audioEnabled,
                    isSelfOpenAudio()
                )
                continue
            }
            l.onPermissionsChanged(
                audioEnabled && config?.boxChatSwitch != true,
                audioEnabled && config?.boxChatSwitch == true,
                isSelfOpenAudio()
            )
        }
    }

    /**
     * 发送输入框结果
     */
    fun sendInputResult(inputText: String, inputType: String, messageId: Int) {
        // The reply is sent under the game's original message id.
        MessageSender.buildMessageWithData(
            BridgeActionProtocols.bridgeMgsimeTextCommit,
            messageId,
            MWInputResultMsg(inputType, inputText)
        )
    }

    fun getRoomInfo(): MgsRoomInfo? {
        val gameKey = getGameId()

        // Null when no game is loaded.
        return if (gameKey != null) MgsServiceImpl.getMgsRoomInfo(gameKey
        ) else null
    }

    fun sendMessageWithRiskReview(
        text: String,
        outerOpenId: String,
        innerMessageId: String,
        interceptedByAudit: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // When not intercepted by the audit, the message is recorded and sent before the ban
        // check. innerMessageId is passed as recordMessage's fromOpenId.
        if (!interceptedByAudit) {
            recordMessage(text, innerMessageId)
        }

        // A banned user only triggers onKicked("room_message"), and the callback is not called.
        if (roomState.getUserInfoFlow().value?.isBanned == true) {
            for (l in listeners) {
                l.onKicked("room_message")
            }

        } else {
            GlobalScope.launch {
                // The callback is called with the review outcome from the repository, on whatever
                // thread the repository uses.
                repository.sendMessageWithRiskReview(
                    text,
                    outerOpenId
                ) { passed ->
                    callback(passed)
                }
            }


        }
    }

    fun getMgsHelper() = mgsHelper

    fun getGameDetail() = gameInfo

    fun addListener(listener: MgsEventListener) {
        // Duplicates are allowed, so a listener added twice gets every event twice; remove drops
        // one entry at a time.
        listeners.add(listener)
    }

    fun removeListener(listener: MgsEventListener) {
        listeners.remove(listener)
    }

    private fun announceFriendJoin(user: FriendInfo) {
        val key = getGameId() ?: ""
        // The remark is preferred over the name, both for the sender name and for the text.
        val value = user.remark ?: user.name
        // Without an Application, the text falls back to a fixed English sentence.
        val content =
            application?.getString(R.string.mgs_friend_joined_room, user.remark ?: user.name)
                ?: ((user.remark ?: user.name) + " joined the room")

        val data = MgsServiceImpl.createMessage(
            key,
            user.uuid ?: "",
            value ?: "",
            user.avatar ?: "",
            user.gender,
            content,
            "friend_join_room"
        ) ?: return
        val gameKey = getGameId()

        if (gameKey != null) {
            // Sent only to the local chat room, tagged "friend_join_room".
            MgsServiceImpl.sendLocalChatRoomMessage(gameKey, data, "friend_join_room")
        }
    }


    /**
     * 邀请好友
     */
    fun inviteFriend(gameId: String, roomId: String, inviteCode: String): Job =
        GlobalScope.launch {
            // In the order of the invite's body (MgsRoomInviteRequestBody): the game, its room, the friend.
            MgsServiceImpl.invite(gameId, roomId, inviteCode)
        }

    fun sendVolumeTime(gameId: String) {
        val currentTime = System.currentTimeMillis()
        val lastTime = lastVolumeTime
        // For example, if the mic opened at 1000 ms and it is now 61000 ms, playtime is 60000.
        // Reporting does not reset lastVolumeTime, so repeated calls measure from the same start.
        val duration = currentTime - lastTime
        Timber.d("sendVolumeTime_lastTime :$lastTime")
        Analytics.track(EventConstants.EVENT_MGS_VOICE_PLAY_TIME) {
            put("gameid", gameId)
            put("playtime", duration)
            put("type", if (PandoraToggle.enableBulletChat) "bullet_chat" else "mgs")
        }
    }

}
