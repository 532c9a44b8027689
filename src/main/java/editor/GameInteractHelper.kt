/*
 * Coordinates an editor game running over the bridge with the host side: it tracks role-loading
 * progress as an integer state, mask visibility, and landscape/portrait transform state, and sends
 * game-feature and transform messages through MessageSender. Bridge-side signals arrive through
 * onGameTsLoading, useDataLoad and syncTransformStatus, which update the LiveData and StateFlow
 * values that UI code observes. Outgoing messages are posted from a lazily created main-thread
 * scope and are dropped when MetaVerseBridge is not connected. All game-specific checks compare
 * against gameId, which is loaded from AppDataStore at first use and kept in sync by setGameId.
 */
package editor

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.meta.biz.ugc.model.GameTransformPlatform
import com.meta.biz.ugc.model.TGameFeatMsg
import com.meta.biz.ugc.model.TSUserDataLoad
import com.talrotix.gpark.data.model.mgs.MgsGameConfigData
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import analytics.resid.ResIdMapBuilder
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.cache.local.AppDataStore
import launch.LaunchParams
// import app.launch2.GameLauncher
import app.launch2.TSLaunch
import app.mgs.impl.MgsServiceImpl
import app.navigation.UgcRouter
import app.protocol.MessageSender
import app.protocol2.BridgeActionProtocols
import app.startup2.MetaVerseBridge
import app.util2.GsonUtil
import editor.args.FullScreenEditorActivityArgs
import app.logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.context.GlobalContext
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.talrotix.gpark.function.editor.RoleGameTryOn

/**
 * 编辑器游戏与宿主进程之间的交互处理
 */
object GameInteractHelper {

    /**
     * Game id that incoming transform notifications and host-process starts must match; outgoing
     * transform and try-on messages carry it.
     */
    private var gameId: String = ""

    private val dataRepository by lazy {
        GlobalContext.get().get<AppDataStore>()
    }

    init {
        // Touching the object resolves AppDataStore from Koin here, so Koin must be started
        // before the first use of this helper.
        gameId = dataRepository.metaHelper.roleGameId
    }

    /**
     * Listeners notified by notifyTransformProtocol; being a set, adding the same listener twice
     * leaves a single entry.
     */
    private val listeners = mutableSetOf<ChangeListener>()

    fun addListener(listener: ChangeListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: ChangeListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    // 是否遮罩
    val maskVisibleLiveData by lazy {
        // Starts as true, so the mask is shown until a completed user-data load hides it.
        MutableLiveData(true)
    }

    /**
     * Role loading stage: 1 when a view starts the game, 2 while the TS loading animation plays, 3
     * when user data starts loading, 4 when it completes, and 0 after resetState.
     */
    val roleStateLiveData by lazy {
        MutableLiveData(0)
    }

    /**
     * True only at the final stage 4, while hasLoadedRoleStatus already accepts stage 2 or later.
     */
    val roleStatusReady: Boolean
        get() = roleStateLiveData.value == 4


    // 宿主进程启动游戏时的遮罩回调
    // en: Mask callback invoked when the game is started from the host process
    private var showMaskCallback: ((Boolean) -> Unit)? = null

    fun setShowMaskCallback(callback: ((Boolean) -> Unit)?) {
        this.showMaskCallback = callback
    }

    /**
     * Always uses postValue, so even on the main thread observers and readers of value see the
     * change only after the current main-loop message finishes.
     */
    fun changeMaskVisibility(showMaskState: Boolean) {
        Logger2.log("checkcheck_role changeShowMaskData ${if (showMaskState) "open" else "close"}")
        maskVisibleLiveData.postValue(showMaskState)
    }

    /**
     * Starts true and is cleared on the first checkRoleData call, so only that first call can ever
     * send the role-data request.
     */
    private var roleDataChecked = true

    // 检查是否要请求角色数据
    fun checkRoleData() {
        Logger2.log("checkcheck_role checkRoleData")
        if (!roleDataChecked) {
            return
        }
        roleDataChecked = false
        val roleId = dataRepository.idStoreGroup.roleData
        // The request is sent only when no role id is stored; a stored, non-blank id means there
        // is nothing to fetch.
        if (roleId.isNullOrBlank()) {
            Logger2.log("checkcheck_role checkRoleData sendProtocol")
            MessageSender.buildMessageWithData(
                BridgeActionProtocols.bridgeGameFeature, 0,
                TGameFeatMsg.getRoleData(getCurrentGameId(), GsonUtil.toJsonString(emptyMap<String, String>()))
            )
        }
    }

    // 判断是否已经加载完成
    fun hasLoadedRoleStatus(): Boolean {
        val state = roleStateLiveData.value ?: return false
        return state >= 2
    }

    // 通知监听者横竖屏协议
    fun notifyTransformProtocol(gameId: String, status: String, useTransform: Boolean = true) {
        // Notifications for any other game id are ignored, including when gameId is still empty
        // and a non-empty id arrives.
        if (TextUtils.equals(this.gameId, gameId)) {
            listeners.forEach { listener ->
                listener.onChanged(status, useTransform)
            }
            // Only status "2" is logged as landscape; every other value is logged as vertical.
            Logger2.log("checkcheck_role received ${if (status == "2") "landscape" else "vertical"} protocol")
        }
    }

    // game ts loading动画播放中
    fun onGameTsLoading() {
        Logger2.log("checkcheck_role gameTsLoading")
        setRoleState(2)
        GameInteractHelper.changeMaskVisibility(true)
    }

    // 横竖屏切换数据
    val gameTransformState = MutableStateFlow(AvatarStatus(false, "1"))

    private var transformObserver: BaseLifecycle<FullScreenEditorActivityArgs>? = null

    /**
     * Each call replaces the stored observer reference, and the bound handler receives editor
     * arguments once the owner reaches CREATED.
     */
    fun registerMainActivity(context: Context, lifecycleOwner: LifecycleOwner) {
        transformObserver = LifecycleBinderFactory.bind(lifecycleOwner, Lifecycle.State.CREATED) {
            handleLandscapeRoleGame(lifecycleOwner, context, it)
        }
    }

    /**
     * If the bridge is not connected nothing is sent, no state changes and callback is not
     * invoked.
     */
    fun sendTsGameTransform(status: String, showProgress: Boolean, opacityData: String? = null, customData: String? = null, callback: (() -> Unit)? = null) {
        coroutineScope.launch(Dispatchers.Main) {
            if (MetaVerseBridge.isConnected()) {
                Logger2.log(
                    "sendTsGameTransform status:${status} opacityData:$opacityData fakeProgressNeeded:$showProgress isAvailable:${MetaVerseBridge.isConnected()} " +
                            "current:${gameTransformState.value.status} currentOpacityData:${gameTransformState.value.opacityData} transformVersion:${transformVersion.get()}"
                )
                // Each send bumps the version before publishing it, so with the initial value 1
                // the first transform is tagged "2", the next "3", letting syncTransformStatus
                // replies be matched to a request.
                transformVersion.incrementAndGet()
                transformProgressState.value = GameInternalTransformStatus(status, transformVersion.get().toString())
                MessageSender.buildMessageWithData(
                    BridgeActionProtocols.ueGameTransform,
                    0,
                    GameTransformPlatform().apply {
                        gameId = this@GameInteractHelper.gameId
                        this.status = status
                        // A null opacity is sent as an empty string, while gameTransformState
                        // below keeps the null.
                        data = opacityData ?: ""
                        this.customData = customData
                    }
                )
                // Updated only after the message is handed to MessageSender, so collectors see the
                // new status after the send.
                gameTransformState.value = AvatarStatus(showProgress, status, opacityData)
                callback?.invoke()
            }
        }
    }


    private fun handleLandscapeRoleGame(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        event: FullScreenEditorActivityArgs
    ) {
        // Only status "2" opens the full-screen editor; other statuses are ignored here.
        if (event.status == "2") {
            Logger2.log("open landscape role game from game process")
            // Waits until the owner is at least CREATED before logging analytics and navigating,
            // so context is used with a live lifecycle.
            lifecycleOwner.lifecycleScope.launchWhenCreated {
                val resIdBean = GameInteractHelper.buildResIdBean(
                    7731, event.targetGameId
                ).setTagName(event.targetGameId)
                EventTracker.dispatch(AnalyticsEvents.C_NBLAND_TEMPORARY_TAB_SHOW) {
                    putAll(
                        ResIdMapBuilder.buildParams(resIdBean)
                    )
                    this["from"] = "jump_game_difprocess"
                    this["from_gameid"] = event.fromGameId
                }
                UgcRouter.openFullScreenEditor(context, event)
            }
        }
    }

    //region 核心游戏加载逻辑
    private val transformProgressState = MutableStateFlow<GameInternalTransformStatus?>(null)

    // 记录核心游戏横竖屏事件
    private val transformVersion = AtomicLong(1)
    /**
     * Read-only view of transformProgressState; writes go only through sendTsGameTransform and
     * syncTransformStatus.
     */
    val transformProgress: StateFlow<GameInternalTransformStatus?> = transformProgressState

    // 同步横竖屏切换状态
    fun syncTransformStatus(target: String, send: String) {
        Logger2.log("checkcheck_role syncTransformStatus target:$target current:${transformProgressState.value} transformVersion:$send")
        // Overwrites the progress unconditionally with the reported target and version, even if
        // the version is older than the last one sent.
        transformProgressState.value = GameInternalTransformStatus(target, send)
    }

    // game ts开始加载用户数据时打开遮罩，加载完成后关闭遮罩
    fun useDataLoad(userDataLoad: TSUserDataLoad) {
        // Start and complete are checked separately, so a payload with both flags set is handled
        // as two main-thread tasks, start first.
        if (userDataLoad.isStart) {
            MainScope().launch {
                Logger2.log("checkcheck_role userDataLoad.isStart()")
                setRoleState(3)
                GameInteractHelper.changeMaskVisibility(true)
            }
        }
        if (userDataLoad.isComplete) {
            MainScope().launch {
                Logger2.log("checkcheck_role userDataLoad.isComplete()")
                setRoleState(4)
                changeMaskVisibility(false)
                // Runs after the mask is hidden, but only the first checkRoleData call in the
                // process can send the role-data request.
                checkRoleData()
            }
        }
    }

    // 宿主进程中启动游戏
    fun newStartGameFromHostProcess(
        context: Context,
        gameId: String,
        launchGameId: String?,
        launchGamePkg: String?,
        fromGameId: String?,
        fromGamePkg: String?,
        fromType: Int,
        isMgsGame: Boolean
    ) {
        // Only the current game is handled; other ids are ignored without showing the mask.
        if (TextUtils.equals(gameId, this.gameId)) {
            coroutineScope.launch {
                getShowMaskCallback()?.invoke(true)
                if ((fromType == 1 || fromType == 2) && !TextUtils.isEmpty(launchGameId)) {
                    // joins when in the build: GameLauncher.startGame (in no copy: app/startup2/GameLauncher, built, and app/launch2/GameLauncher,
                    // out, have only launchGame/launchLocal, whose arguments don't match these)
                    // GameLauncher.startGame(launchGameId, launchGamePkg, context, isMgsGame, fromGamePkg, fromGameId)
                }
                // Passes this object's own gameId so the match check in notifyTransformProtocol
                // succeeds, with status "1" and useTransform false.
                notifyTransformProtocol(this@GameInteractHelper.gameId, "1", false)
            }
        }
    }

    // 联机类型时保存MGS配置
    fun rebootStartGame(gameId: String, launchGamePkg: String, fromGamePkg: String, fromType: Int, cdnUrl: String) {
        // Only from types 1 and 2 save the MGS config and cache a MgsGameConfigData keyed by
        // gameId; other types do nothing.
        if (fromType == 1 || fromType == 2) {
            coroutineScope.launch {
                MgsServiceImpl.saveMgsConfig(gameId, cdnUrl)
                dataRepository.cacheHelper.putGameConfig(MgsGameConfigData(gameId), gameId)
                delay(1000)
            }

        }
    }

    /**
     * Sets stage 1 and shows the mask before launching, then suspends until launch ends and
     * rethrows any launch failure.
     */
    @Throws(Exception::class)
    suspend fun startGameUseView(context: Context, targetGameId: String, from: Int) {
        Logger2.log("checkcheck_role startGameUseView")
        setRoleState(1)
        GameInteractHelper.changeMaskVisibility(true)
        startGameAndWait(context, targetGameId, from)
    }

    suspend fun startGameAndWait(context: Context, targetGameId: String, from: Int) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val tsLaunch = TSLaunch()
            // The listener is attached before launchDirect so the end callback cannot fire before
            // anything is listening.
            tsLaunch.attachListener {
                // A null exception means success and resumes the caller; otherwise the exception
                // is thrown from startGameAndWait.
                onLaunchGameEnd { _, exception ->
                    if (exception == null) {
                        continuation.resume(Unit)
                    } else {
                        continuation.resumeWithException(exception)
                    }
                }
            }
            val gameInfo = tsLaunch.buildGameDetailInfo(targetGameId, "", "")
            context.let {
                tsLaunch.launchDirect(
                    it,
                    LaunchParams(
                        gameInfo = gameInfo,
                        resIdBean = ResIdBean().setScreenName(targetGameId).setSourceType(from)
                    )
                )
            }
        }
    }

    //endregion
    //region 初始化

    private val coroutineScope by lazy {
        // Created on first use; shared by the sends, host-process starts and MGS saves, and never
        // cancelled here.
        MainScope()
    }

    // 主线程直接设置，其他线程post
    private fun setRoleState(state: Int) {
        // On the main thread the value is set synchronously, so hasLoadedRoleStatus sees it at
        // once; other threads must post, and the value lags until the main loop runs it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            roleStateLiveData.value = state
        } else {
            roleStateLiveData.postValue(state)
        }
    }

    //endregion
    //region getter/setter

    fun getShowMaskCallback(): ((Boolean) -> Unit)? {
        return showMaskCallback
    }

    fun getCurrentGameId(): String {
        return gameId
    }

    /**
     * Writes the same store field that init reads, so the stored id and this field stay in step.
     */
    fun setGameId(gameId: String) {
        this.gameId = gameId
        dataRepository.metaHelper.roleGameId = this.gameId
    }

    fun sendTryOn(tryOn: RoleGameTryOn?) {
        // Nothing is sent for a null try-on or when hasTryOnData is false, and nothing is sent
        // later if the bridge is disconnected at launch time.
        if (tryOn == null || tryOn.hasTryOnData == false) return
        coroutineScope.launch(Dispatchers.Main) {
            if (MetaVerseBridge.isConnected()) {
                MessageSender.buildMessageWithData(
                    BridgeActionProtocols.bridgeGameFeature,
                    0,
                    TGameFeatMsg.roleTryOn(
                        gameId, GsonUtil.toJsonString(
                            mapOf(
                                "tryOnUserId" to tryOn.tryOnUserId,
                                "from" to tryOn.from,
                                "change_photo" to tryOn.changePhoto.toString(),
                                "allowTryOn" to tryOn.allowTryOn,
                                "roleId" to tryOn.roleId,
                                "roleData" to tryOn.roleData,
                                "clothesItemId" to tryOn.clothesItemId
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Records the bean with the analytics helper under screenName and returns it, so callers can
     * keep chaining setters on it.
     */
    fun buildResIdBean(actionValue: Int, screenName: String): ResIdBean {
        val resIdBean = ResIdBean()
            .setScreenName(screenName)
            .setTimestamp(System.currentTimeMillis())
            .setSourceType(actionValue)
        dataRepository.analyticsHelper.setResIdBean(screenName, resIdBean)
        return resIdBean
    }

    //endregion

    suspend fun resetState() {
        // Assigns value directly, so it must run on the main thread; transformVersion and
        // transformProgressState are left as they are.
        roleStateLiveData.value = 0
        maskVisibleLiveData.value = true
        gameTransformState.value = AvatarStatus(false, "1")
    }
}
