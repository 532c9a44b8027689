/*
 * Enters a multiplayer game room and starts its game. It validates the ids, takes a process-wide
 * launch lock, asks the backend whether the room can be joined, and caches the room info. It then
 * starts a UGC game or a regular game through TSLaunch, or opens the game detail page to download
 * it. The path runs enterMgsGame → suspendEnterMgsGame → checkMgsGameInfo → cacheRoomInfo →
 * handleStartMgsGame → startUgcGame, or startTsGame then enterMgsRoom or goDownloadGame. The
 * shared canLaunch flag is taken by compareAndSet, and the ending paths call resetLaunchState,
 * which unlocks and runs every registered callback.
 */
package app.mgs.launch

import android.content.Context
import androidx.fragment.app.Fragment
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GparkApi
import app.launch2.TSLaunch
import launch.LaunchParams
import app.logging.Logger2
import app.mgs.impl.MgsServiceImpl as MgsService
import app.mgs.error.MgsRoomErrorHandler
import app.navigation.BotInfoConverter
import app.resources.ResourceIds
import app.room.RoomEventReporter
import app.viewutil.ToastUtil
import app.errors.ApiException
import app.data.base.getData
import app.data.base.isSuccess
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.meta.biz.mgs.data.model.MgsRoomCacheInfo
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.exception
import com.meta.lib.api.resolve.data.model.failed
import com.meta.lib.api.resolve.data.model.succeeded
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.room.CanJoinRoom
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import app.startup2.MetaVerseBridge
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * MGS game room enter entry point.
 *
 * Checks whether a room can be joined, caches the room info, launches the
 * MGS / UGC game and keeps a launch lock against repeated taps.
 */
object MgsGameRoomLauncher : KoinComponent {

    /**
     * 启动游戏时锁定，防止重复点击
     * 启动结束后，解锁
     */
    private var canLaunch: AtomicBoolean = AtomicBoolean(true)

    /**
     * Koin-injected API used for the relay-mode join check, the game type lookup and the game
     * detail lookup.
     */
    private val gameInfoService: GparkApi by inject()
    /**
     * A TSLaunch built on first use that launches games and reports their end. It is distinct from
     * MgsService, the imported alias used for the room join check, the room cache and openId
     * lookup.
     */
    private val mgsService by lazy { TSLaunch() }
    /**
     * Callbacks keyed by package name. A later registration for the same name replaces the earlier
     * one, and each entry runs with its own key on every unlock.
     */
    private val pendingCallbacks = ConcurrentHashMap<String, (String) -> Unit>()

    /**
     * Launches a regular game into the room once the engine is ready. The launch lock stays held
     * until the listener's end callback unlocks it.
     */
    suspend fun enterMgsRoom(
        context: Context,
        fragment: Fragment,
        gameDetailInfo: GameDetailInfo,
        resIdBean: ResIdBean?,
        mgsBriefRoomInfo: MgsBriefRoomInfo?
    ) {
        // The listener is attached before launchGame so the end of this launch reaches
        // MgsRoomErrorHandler with its params and error, then unlocks.
        mgsService.attachListener {
            onLaunchGameEnd { params, e ->
                MgsRoomErrorHandler.handleLaunchError(fragment, params, e)
                resetLaunchState()
            }
        }
        // 启动拉起 MGS / UGC 游戏
        val realRelIdBean = resIdBean ?: ResIdBean()
            .setScreenName(gameDetailInfo.id)
            .setSourceType(5101)
            .setDuration(ResIdBean.getTypeClick())
        // The setter chain above binds only to the new ResIdBean. A caller's resIdBean is used
        // unchanged, and only the fallback gets the game id as screen name, source type 5101 and
        // the click type. The invite info carries the CP room id, or an empty string when no brief
        // info was given.
        val launchParams = LaunchParams(
            gameInfo = gameDetailInfo,
            resIdBean = realRelIdBean
        ).apply { setInviteInfo(null, mgsBriefRoomInfo?.roomIdFromCp ?: "") }
        mgsService.launchGame(context, launchParams)
    }

    /**
     * Both writes and the unlock loop lock the map, so a registration cannot interleave with
     * callbacks being run.
     */
    fun registerCallback(packageName: String, callback: (String) -> Unit) {
        synchronized(pendingCallbacks) {
            pendingCallbacks[packageName] = callback
        }
    }

    /**
     * Removing a name that was never registered changes nothing.
     */
    fun unregisterCallback(packageName: String) {
        synchronized(pendingCallbacks) {
            pendingCallbacks.remove(packageName)
        }
    }

    /**
     * 检查是否可以启动游戏
     * @param context 上下文
     * @param packageName 游戏包名
     * @param gameId 游戏id
     * @return 是否可以启动游戏
     */
    fun canLaunchGame(context: Context, packageName: String, gameId: String): Boolean {
        // This only reads the flag and takes no lock. The lock is taken by lockLaunch or by the
        // compareAndSet in checkMgsGameInfo.
        if (!canLaunch.get()) {
            ToastUtil.showToast(context, ResourceIds.mgsNotSupportToast)
            return false
        }
        // For example, packageName "" with gameId "42" logs the error, shows gameIdEmptyToast and
        // returns false.
        if (packageName.isEmpty() || gameId.isEmpty()) {
            Logger2.error("launching mgs game error: packageName:$packageName or gameId:$gameId is empty")
            ToastUtil.showToast(context, ResourceIds.gameIdEmptyToast)
            return false
        }

        return true
    }

    /**
     * Sets the lock without checking it. Only resetLaunchState clears it.
     */
    fun lockLaunch() {
        canLaunch.set(false)
    }

    /**
     * The flag is cleared before the callbacks run, so a callback may start a new launch.
     * Callbacks are not removed here and run again on each later unlock until unregistered.
     */
    private fun resetLaunchState() {
        canLaunch.set(true)
        synchronized(pendingCallbacks) {
            pendingCallbacks.forEach {
                it.value(it.key)
            }
        }
    }

    fun enterMgsGame(
        fragment: Fragment,
        packageName: String,
        gameId: String,
        mgsBriefRoomInfo: MgsBriefRoomInfo?,
        roomId: String?,
        fromToken: Int,
        fromUuid: String?,
        fromRelay: Boolean = false,
        reportResIdBean: ResIdBean? = null,
        vdResIdBean: String? = null,
    ): Job? {
        // A detached fragment gives a null Job and nothing is launched. Otherwise the coroutine
        // runs in GlobalScope, so only the returned Job can cancel it. It starts at once, so it
        // takes the fragment's context before a caller that dismisses itself next has lost it.
        if (fragment.context == null) return null
        return GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) {
            suspendEnterMgsGame(
                fragment,
                packageName,
                gameId,
                mgsBriefRoomInfo,
                roomId,
                fromToken,
                fromUuid,
                fromRelay,
                reportResIdBean,
                vdResIdBean
            )
        }
    }

    /**
     * Returns silently if the fragment is detached. The context read here is the one used for
     * every later toast and launch in this run.
     */
    suspend fun suspendEnterMgsGame(
        fragment: Fragment,
        packageName: String,
        gameId: String,
        mgsBriefRoomInfo: MgsBriefRoomInfo?,
        roomId: String?,
        fromToken: Int,
        fromUuid: String?,
        fromRelay: Boolean,
        reportResIdBean: ResIdBean?,
        vdResIdBean: String?,
    ) {
        val context = fragment.context ?: return
        withContext(Dispatchers.IO) {
            checkMgsGameInfo(context, fragment, packageName, gameId, mgsBriefRoomInfo, roomId, fromToken, fromUuid, fromRelay, reportResIdBean, vdResIdBean)
        }
    }

    /**
     * 检查房间是否可以加入
     * 可以加入时缓存房间信息并启动游戏
     */
    private suspend fun checkMgsGameInfo(
        context: Context,
        fragment: Fragment,
        packageName: String,
        gameId: String,
        mgsBriefRoomInfo: MgsBriefRoomInfo?,
        roomId: String?,
        fromToken: Int,
        fromUuid: String?,
        fromRelay: Boolean,
        reportResIdBean: ResIdBean?,
        vdResIdBean: String?,
    ) {
        // A failed check returns before the lock is taken and leaves the lock and the registered
        // callbacks untouched.
        if (!canLaunchGame(context, packageName, gameId)) {
            return
        }

        // canLaunchGame only reads the flag. Two callers can both pass it, but only one wins this
        // swap, and the other gets the toast and returns.
        if (!canLaunch.compareAndSet(true, false)) {
            withContext(Dispatchers.Main) {
                ToastUtil.showToast(context, ResourceIds.mgsNotSupportToast)
            }
            return
        }

        withContext(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                ToastUtil.showToast(context, ResourceIds.enterRoomLoadingToast)
            }
            // Without a CP room id the join check, the room report, the cache and
            // reportLaunchResult are skipped, and the game starts directly.
            if (mgsBriefRoomInfo == null || mgsBriefRoomInfo.roomIdFromCp.isNullOrEmpty()) {
                handleStartMgsGame(context, fragment, null, packageName, gameId, reportResIdBean)
                return@withContext
            }

            // errorMsg is null or empty when joining is allowed, because both go the join path
            // below. A non-empty errorMsg is shown and ends the attempt.
            val errorMsg =
                if (!fromRelay) {
                    // Non-relay check: success gives null, failure gives the ApiException message
                    // built with the Koin application context, and any other state gives "".
                    val checkRoomResult = MgsService.canJoinGameRoom(gameId, mgsBriefRoomInfo.roomIdFromCp ?: "")
                    when {
                        checkRoomResult.succeeded -> null
                        checkRoomResult.failed -> ApiException.errorMessage(
                            GlobalContext.get().get<Context>(),
                            checkRoomResult.exception
                        )

                        else -> ""
                    }
                } else {
                    // Relay check uses only the first emission. No emission gives null, success
                    // gives the CanJoinRoom message, which may itself be null, and failure gives
                    // the response message.
                    val checkRoomResponse = gameInfoService.canJoinRoom(mgsBriefRoomInfo.roomIdFromCp).firstOrNull()
                    when {
                        checkRoomResponse == null -> null
                        checkRoomResponse.isSuccess -> {
                            checkRoomResponse.getData<CanJoinRoom>()?.getMessage(context)
                        }

                        else -> checkRoomResponse.message
                    }
                }
            // 上报进入房间状态
            if (fromRelay) {
                // In relay mode the room id reported is vdResIdBean, not roomId. The result is
                // errorMsg, or "success" only when errorMsg is null, so an empty message is
                // reported as "".
                val chatRoomInfo = ChatRoomInfo(
                    roomId = vdResIdBean ?: "",
                    gameId = gameId,
                    platformGameId = gameId
                )
                RoomEventReporter.reportRoomFinish(
                    roomInfo = chatRoomInfo,
                    result = errorMsg ?: "success",
                    page = reportResIdBean?.getSourceType() ?: 0
                )
            }
            when {
                // The game starts inside the cache callback, after the room info is saved. The
                // "success" report is sent once cacheRoomInfo returns.
                errorMsg.isNullOrEmpty() -> {
                    // 保存房间缓存信息
                    cacheRoomInfo(
                        packageName,
                        gameId,
                        mgsBriefRoomInfo,
                        fromToken,
                        roomId,
                        fromUuid
                    ) {
                        withContext(Dispatchers.IO) {
                            handleStartMgsGame(context, fragment, mgsBriefRoomInfo, packageName, gameId, reportResIdBean)
                        }
                    }
                    reportLaunchResult(gameId, packageName, "success")
                }

                else -> {
                    withContext(Dispatchers.Main) {
                        ToastUtil.showToast(context, errorMsg)
                    }
                    reportLaunchResult(gameId, packageName, errorMsg)
                    // A refused join never reaches a launch, so the lock is released here.
                    resetLaunchState()
                }
            }
        }
    }

    /**
     * Saves the room cache and then runs function. Without fromUuid, it saves with a null openId
     * and calls function once.
     */
    private suspend fun cacheRoomInfo(
        packageName: String,
        gameId: String,
        info: MgsBriefRoomInfo?,
        fromToken: Int,
        roomId: String?,
        fromUuid: String?,
        function: suspend () -> Unit
    ) {
        Logger2.info("save room cache: packageName: $packageName, gameId: $gameId, fromUuid: $fromUuid")
        if (fromUuid.isNullOrEmpty()) {
            MgsService.saveMgsGameRoom(
                MgsRoomCacheInfo(
                    fromToken, false, packageName, gameId, info, roomId, null
                ),
                packageName
            )
            function()
            return
        }
        withContext(Dispatchers.IO) {
            // With fromUuid, the save and function run once per emitted result. The openId comes
            // from the first entry of the data, or is null when the data is null or empty.
            MgsService.getOpenIdByUuid(fromUuid, gameId).collect { result ->
                val openId = result.data?.getOrNull(0)?.openId
                MgsService.saveMgsGameRoom(
                    MgsRoomCacheInfo(
                        fromToken, false,
                        packageName, gameId, info, roomId, openId
                    ),
                    packageName
                )
                function()
            }
        }
    }

    /**
     * isUgcGame is true only when the type info exists and says UGC. The UGC path then uses the
     * package name and display name from that info, with empty-string fallbacks, not the caller's
     * packageName.
     */
    private suspend fun handleStartMgsGame(
        context: Context,
        fragment: Fragment,
        mgsBriefRoomInfo: MgsBriefRoomInfo?,
        packageName: String,
        gameId: String,
        reportResIdBean: ResIdBean?
    ) {
        val ugcInfo = gameInfoService.fetchTsTypeInfo(gameId).getData()
        val isUgcGame = ugcInfo?.isUgcGame() == true
        Logger2.info(
            "get ugcInfo by gameId: $gameId, isUgcGame:" +
                    "${ugcInfo?.isUgcGame()}, isMgs:${ugcInfo?.isMgsGame()}"
        )
        if (isUgcGame) {
            startUgcGame(fragment, ugcInfo?.packageName ?: "", gameId, ugcInfo?.displayName ?: "", context)
        } else {
            val gameDetailInfo = getGameInfoFromNet(gameId)
            Logger2.info("get gameInfo by gameId: $gameId, isMgs:${gameDetailInfo?.isMgsGame()}")
            // Without game details nothing can be launched, so the user is told and the lock
            // released.
            if (gameDetailInfo == null) {
                Logger2.info("gameInfo == null")
                withContext(Dispatchers.Main) {
                    ToastUtil.showToast(context, ResourceIds.ugcTemplateFailToast)
                }
                resetLaunchState()
                return
            }
            startTsGame(gameDetailInfo, mgsBriefRoomInfo, packageName, gameId, context, fragment, reportResIdBean)
        }
    }

    /**
     * Sends AnalyticsEvents.NICKNAME_PAGE_NEXT_CLICK with the keys gameid, gamepkg and result.
     */
    private fun reportLaunchResult(gameId: String, packageName: String, result: String) {
        EventTracker.dispatch(AnalyticsEvents.NICKNAME_PAGE_NEXT_CLICK) {
            putAll(
                mapOf(
                    "gameid" to gameId, "gamepkg" to packageName, "result" to result
                )
            )
        }
    }

    /**
     * With the engine ready, the game is launched into the room. Otherwise the type is fetched
     * again: UGC ends with a toast and unlock, and anything else goes to the download page.
     */
    private suspend fun startTsGame(
        gameDetailInfo: GameDetailInfo,
        mgsBriefRoomInfo: MgsBriefRoomInfo?,
        packageName: String,
        gameId: String,
        context: Context,
        fragment: Fragment,
        reportResIdBean: ResIdBean?
    ) {
        if (MetaVerseBridge.isReady()) {
            enterMgsRoom(
                context,
                fragment,
                gameDetailInfo,
                reportResIdBean,
                mgsBriefRoomInfo
            )
        } else {
            // The type is fetched a second time here rather than reused from handleStartMgsGame.
            val ugcResult = gameInfoService.fetchTsTypeInfo(gameId)
            if (ugcResult.getData()?.isUgcGame() == true) {
                // ugc游戏
                Logger2.info("ugc game, engine not ready, packageName:$packageName,gameId:$gameId")
                withContext(Dispatchers.Main) {
                    ToastUtil.showToast(context, ResourceIds.ugcEngineNotReadyToast)
                }
                resetLaunchState()
            } else {
                Logger2.info("need download mgs game,packageName:$packageName,gameId:$gameId")
                goDownloadGame(context, fragment, gameDetailInfo)
            }
        }
    }

    /**
     * Launches a UGC game when the engine is ready, attaching the same end listener as
     * enterMgsRoom. Its ResIdBean uses the expose type, whereas the enterMgsRoom fallback uses the
     * click type.
     */
    private suspend fun startUgcGame(
        fragment: Fragment,
        packageName: String,
        gameId: String,
        displayName: String,
        context: Context
    ) {
        if (MetaVerseBridge.isReady()) {
            mgsService.attachListener {
                onLaunchGameEnd { params, e ->
                    MgsRoomErrorHandler.handleLaunchError(fragment, params, e)
                    resetLaunchState()
                }
            }
            val resIdBean = ResIdBean().setDuration(ResIdBean.getTypeExpose()).setScreenName(gameId).setSourceType(5101)
            val gameInfo = mgsService.buildGameDetailInfo(gameId, packageName, displayName)
            val launchParams = LaunchParams(gameInfo = gameInfo, resIdBean = resIdBean)
            // Marks the params as UGC before they are handed to launchUgcGame.
            launchParams.isUgc = true
            mgsService.launchUgcGame(context, launchParams)
        } else {
            Logger2.info("ugc game, engine not ready, packageName:$packageName,gameId:$gameId")
            withContext(Dispatchers.Main) {
                ToastUtil.showToast(context, ResourceIds.ugcEngineNotReadyToast)
            }
            resetLaunchState()
        }
    }

    /**
     * Returns null when the response carries no data, which handleStartMgsGame treats as a failed
     * start.
     */
    private suspend fun getGameInfoFromNet(gameId: String): GameDetailInfo? {
        return gameInfoService.getGameInfo(gameId).getData()
    }

    /**
     * No launch follows this redirect, so the lock is released first. The detail page opens on
     * Main with source type 5101 and automatic download turned on.
     */
    suspend fun goDownloadGame(
        context: Context,
        fragment: Fragment,
        gameDetailInfo: GameDetailInfo
    ) {
        resetLaunchState()
        Logger2.info("goTo game detail to download game")
        withContext(Dispatchers.Main) {
            BotInfoConverter.openGameDetail(
                fragment,
                gameDetailInfo.id,
                ResIdBean().setScreenName(gameDetailInfo.id).setSourceType(5101),
                gameDetailInfo.getPackageName(),
                autoDownload = true,
                gameType = gameDetailInfo.typeToString()
            )
        }
    }

}
