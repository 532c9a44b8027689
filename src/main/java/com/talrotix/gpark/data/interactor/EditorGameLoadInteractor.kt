package com.talrotix.gpark.data.interactor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.data.base.ResourceUtils
import app.api.GparkApi
import app.data.base.Resource
import app.locale.LanguageManager
import app.logging.Logger2
import app.protocol.ProtocolRegistry
import app.protocol2.UeActionProtocols
import app.startup2.MetaVerseBridge
import com.meta.biz.ugc.model.ActionOnlyMsg
import com.meta.biz.ugc.model.MWGameLoadFailedMsg
import com.meta.biz.ugc.model.RoleGameLoadStatusChangedMsg
import com.meta.lib.mwbiz.bean.MWStartGameParams
import com.talrotix.gpark.data.model.LoginStatusEvent
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.talrotix.gpark.data.model.editor.GameLoadState
import com.talrotix.gpark.data.model.editor.MWGameLoadErrorInfo
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import mgs.interactor.EditorInteractor
import org.koin.core.context.GlobalContext

/**
 * Loads the role (avatar) game in the engine: it follows the engine's connection, takes the role
 * game's id from the editor's game config, starts that game through the engine bridge and reports
 * the load's state from the game's messages.
 */
class EditorGameLoadInteractor(
    val context: Application,
    private val editorInteractor: EditorInteractor,
    private val accountStore: AccountStore,
) {
    enum class RefreshReason { AccountChanged, ConnectionChanged, LanguageChange, Manually }

    class StartGame(val gameId: String?)

    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val connected = AtomicBoolean(false)
    val loadStateFlow = MutableStateFlow<GameLoadState>(GameLoadState.Unknown)
    val gameProcessRunningLiveData = MutableLiveData<Boolean>()
    val loadErrorLiveData = MutableLiveData<MWGameLoadErrorInfo>()
    val sceneReadyLiveData = MutableLiveData<Boolean>()
    private val readyState = MutableStateFlow(false)
    private val roleGameRunning = MutableStateFlow(false)
    private val startRequests = MutableSharedFlow<StartGame>(extraBufferCapacity = 1)
    private var loadType = 0
    @Volatile private var loadingGameId: String? = null
    private val statusListener = RoleGameLoadStatusListener(this, UeActionProtocols.gameLoadStatusChanged)
    private val sceneReadyListener = SceneReadyListener(this, UeActionProtocols.gameSceneReady)
    private val loadFailedListener = GameLoadFailedListener(this, UeActionProtocols.gameLoadingFailed)

    init {
        coroutineScope.launch { startRequests.collect(ManualStartCollector(this@EditorGameLoadInteractor)) }
        // The bridge has no connection callback: its state is polled and each change handled once.
        coroutineScope.launch {
            flow {
                while (true) {
                    emit(runCatching { MetaVerseBridge.isConnected() }.getOrDefault(false))
                    delay(500)
                }
            }.distinctUntilChanged().collect(ConnectionStateCollector(this@EditorGameLoadInteractor))
        }
        coroutineScope.launch { accountStore.userInfo.asFlow().collect(AccountChangeCollector(this@EditorGameLoadInteractor)) }
        LanguageManager.instance.addListener(LanguageChangeRefresher(this))
        // The engine reports the started game once it is entered.
        MetaVerseBridge.addReceiveListener { msg ->
            if (msg.action == "ue.action.event.mw.entergamesucceeded" && loadingGameId != null &&
                msg.data["gameId"]?.toString() == loadingGameId
            ) {
                roleGameRunning.value = true
            }
        }
    }

    /** The role requests (choose, whole-body image) and the avatar they update (ChooseRoleCollector). */
    val roleRepository: GparkApi by lazy { GlobalContext.get().get() }
    val avatarUpdater get() = this

    /** Installs the chosen default role, then shows its images on the account and tells the role game. */
    fun chooseRole(roleInfo: DefaultRoleInfo): Flow<Resource<Boolean>> =
        ChooseRoleFlow(roleRepository.chooseDefaultRole(roleInfo.id), roleInfo, this)

    /** The signed-in user shows the role's portrait and whole-body image; [notify] republishes the user. */
    fun updateRoleAvatar(portrait: String?, wholeBodyImage: String?, wholeBodyImage2: String?, notify: Boolean) {
        val user = accountStore.getUserInfoFlow().value ?: return
        user.portrait = portrait
        user.wholeBodyImage = wholeBodyImage2 ?: wholeBodyImage
        if (notify) accountStore.postLoginStatus(user, LoginStatusEvent.UPDATE)
    }

    fun loadStateFlow(): StateFlow<GameLoadState> = loadStateFlow

    fun readyStateFlow(): StateFlow<Boolean> = readyState

    fun isReady() = readyState.value

    fun setInteractorFlag(flag: Boolean) {
        readyState.value = flag
    }

    fun setLoadType(type: Int) {
        loadType = type
    }

    /**
     * Asks for the role game to be (re)started; the tag only marks the request in the log.
     */
    fun requestLoad(tag: Long? = null) {
        Logger2.instance.info("requestLoad tag:$tag")
        startRequests.tryEmit(StartGame(gameIdForReload()))
    }

    fun roleGameStatusFlow(): Flow<Boolean> = roleGameRunning

    fun gameIdForReload(): String? = ResourceUtils.data(editorInteractor.gameConfigLive.value)?.roleViewGameId

    fun onConnected() {
        ProtocolRegistry.register(statusListener, RoleGameLoadStatusChangedMsg::class.java)
        ProtocolRegistry.register(sceneReadyListener, ActionOnlyMsg::class.java)
        ProtocolRegistry.register(loadFailedListener, MWGameLoadFailedMsg::class.java)
    }

    fun stopListeners() {
        ProtocolRegistry.unregister(statusListener)
        ProtocolRegistry.unregister(sceneReadyListener)
        ProtocolRegistry.unregister(loadFailedListener)
    }

    fun clearRoleState() {
        roleGameRunning.value = false
        sceneReadyLiveData.postValue(false)
    }

    fun resetLoadingState() {
        loadingGameId = null
    }

    /**
     * Starts the role game named by gameId, or by the game config (fetched when absent). Does
     * nothing while the engine is not connected: the connection's coming back refreshes again.
     */
    fun refresh(reason: RefreshReason, gameId: String?) {
        Logger2.instance.info("refresh role game reason:$reason gameId:$gameId")
        if (!connected.get()) return
        coroutineScope.launch { load(gameId) }
    }

    private suspend fun load(gameId: String?) {
        val id = gameId?.takeIf { it.isNotEmpty() } ?: editorInteractor.loadGameConfig().let { config ->
            ResourceUtils.data(config)?.roleViewGameId?.takeIf { it.isNotEmpty() } ?: run {
                loadStateFlow.emit(GameLoadState.LoadFailed.GameConfigLoadFailed(config.code ?: 0, config.message ?: ""))
                return
            }
        }
        loadStateFlow.emit(GameLoadState.Start)
        clearRoleState()
        loadingGameId = id
        loadStateFlow.emit(GameLoadState.Prepared(id))
        MetaVerseBridge.startGame(id, MWStartGameParams().apply { custom["loadType"] = loadType })
        loadStateFlow.emit(GameLoadState.Loading)
        val entered = runCatching { coroutineScope.waitForRoleGame(this, ROLE_GAME_TIMEOUT) }.isSuccess
        if (loadingGameId != id) return
        loadStateFlow.emit(
            if (entered) GameLoadState.LoadSuccess
            else GameLoadState.LoadFailed.GameLoadFailed(6, "role game $id not entered")
        )
        resetLoadingState()
    }

    private companion object {
        const val ROLE_GAME_TIMEOUT = 60_000L
    }
}
