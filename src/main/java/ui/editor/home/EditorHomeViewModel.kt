/*
 * Drives the loading indicator and popups of an editor home screen from three sources: game load
 * states, the app-wide startup progress and the avatar transform state. load() wires these up
 * through setupLoadStates. That method blends them into AvatarLoadingStatus values in
 * mutableAvatarLoadingState, and large progress jumps are animated by smoothTo. Each animation's
 * scope is kept in progressAnimators until it ends or cancelAnimators stops it. A separate
 * descriptor in mutableLoadingState marks when a fake progress run is wanted after a transform;
 * makeFakeProgress then plays a timed 0-to-1 animation that ends in Success(true). The other
 * members pass repository data through and track whether the avatar tips were shown.
 */
package ui.editor.home

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Application
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.lifecycle2.collectIn
import app.resources.R
import app.startup2.StartupFlows
import app.startup2.StartupProgress
import app.util2.SingleLiveEvent
import com.talrotix.gpark.data.interactor.EditorGameLoadInteractor
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.editor.AvatarLoadingStatus
import com.talrotix.gpark.data.model.editor.GameLoadState
import com.talrotix.gpark.data.model.editor.UgcGameConfig
import com.talrotix.gpark.data.model.pay.UserBalance
import com.talrotix.gpark.data.model.room.CottageVisitor
import com.talrotix.gpark.data.model.user.BadgeInfo
import com.talrotix.gpark.data.model.user.RedBadgeData
import com.talrotix.gpark.function.pandora.PandoraToggle
import editor.AvatarFakeProgressDescriptor
import editor.GameInteractHelper
import editor.FakeProgressStatus as ProgressStatus
import app.logging.Logger2
import mgs.interactor.AIMessageDaoImpl
import mgs.interactor.EditorInteractor
import mgs.interactor.ProxyInteractor
import app.data.base.getData
import app.data.base.getMessage
import app.data.base.isSuccess
import wallet.WalletRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.math.abs
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

class EditorHomeViewModel(
    private val application: Application,
    private val gameRepository: GparkApi,
    private val dressRepository: AIMessageDaoImpl,
    private val gameLoadInteractor: EditorGameLoadInteractor,
    private val editorStore: EditorInteractor,
    private val userRepository: ProxyInteractor,
    private val walletRepository: WalletRepository,
) : ViewModel() {

    companion object

    /**
     * Set true by the first LoadingProgressUpdated state and reset to false by LoadFailed; the
     * transform-state collector in init reads it to decide whether a not-ready avatar still needs
     * fake progress.
     */
    private var progressUpdated = false

    var loadRequested = false
    var loadType = 0

    private val loadingTitle by lazy { application.getString(R.string.in_game) }
    private val loadingMessage by lazy { application.getString(R.string.game_loading_tips) }

    /**
     * Single source of the shown loading status; it starts as Loading at 0 with the in-game title
     * and is written by setupLoadStates, smoothEmitGameLoadingProgress, showAvatarSuccess and the
     * fake progress run.
     */
    private val mutableAvatarLoadingState: MutableStateFlow<AvatarLoadingStatus> =
        MutableStateFlow<AvatarLoadingStatus>(
            AvatarLoadingStatus.Loading(
                0f,
                loadingTitle,
                false
            )
        )
    val avatarLoadingStatus: StateFlow<AvatarLoadingStatus> = mutableAvatarLoadingState

    /**
     * True exactly while the interactor's current load state is LoadSuccess; collected eagerly so
     * the value is ready before any observer arrives.
     */
    val showAvatarPopup: StateFlow<Boolean> =
        gameLoadInteractor.loadStateFlow().map { state ->
            state is GameLoadState.LoadSuccess
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Shared with replay 0, so a collector that subscribes late receives only statuses emitted
     * after it subscribed, not the current one.
     */
    val avatarLoadingFlow: Flow<AvatarLoadingStatus> = avatarLoadingStatus
        .distinctUntilChangedBy { status -> status }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Scopes of the running smoothTo animations; cancelling one stops its frame coroutines and,
     * through its completion handler, its animator.
     */
    private val progressAnimators = mutableListOf<CoroutineScope>()

    /**
     * Turns every load state into a progress/message pair: Loading gives 0 with the tips text,
     * LoadSuccess gives 1, LoadFailed gives 0, and any other state keeps the previous value.
     * setupLoadStates reads only .value from it.
     */
    private val loadingProgressUpdates = gameLoadInteractor.loadStateFlow()
        .transform { state ->
            when (state) {
                is GameLoadState.LoadingProgressUpdated -> emit(state)
                is GameLoadState.Loading -> emit(
                    GameLoadState.LoadingProgressUpdated(
                        0f,
                        loadingMessage
                    )
                )

                is GameLoadState.LoadSuccess -> emit(GameLoadState.LoadingProgressUpdated(1f, ""))
                is GameLoadState.LoadFailed -> emit(GameLoadState.LoadingProgressUpdated(0f, ""))
                else -> Unit
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            GameLoadState.LoadingProgressUpdated(0f, loadingTitle)
        )

    /**
     * Startup progress, collected only while the process lifecycle is at least STARTED, with 0 as
     * its value before the first emission.
     */
    private val smoothProgress: StateFlow<Float> =
        StartupProgress.progressFlow().flowWithLifecycle(ProcessLifecycleOwner.get().lifecycle)
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0f)


    /**
     * Null until the config LiveData delivers, and also when a delivered result carries no data.
     */
    val ugcGameConfig: StateFlow<UgcGameConfig?> = editorStore.getGameConfigLiveData().asFlow().map { res ->
        res?.getData()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)


    private val mutableLoadingState = MutableStateFlow<AvatarFakeProgressDescriptor?>(null)
    val loadingState: StateFlow<AvatarFakeProgressDescriptor?> = mutableLoadingState

    val cottageVisitors: Flow<List<CottageVisitor>> = editorStore.getVisitorLiveData().asFlow()

    val userBalance: Flow<UserBalance> = walletRepository.userBalanceLiveData().asFlow()

    private val tipsShown = MutableLiveData(false)
    val tipsShownFlow: LiveData<Boolean> = tipsShown

    private val avatarPopupEvent = SingleLiveEvent<Boolean>()
    val avatarPopupEventFlow: LiveData<Boolean> = avatarPopupEvent

    /**
     * No replay and no buffer, so a config emitted while nobody collects is dropped, and emit
     * suspends until the current collectors take it.
     */
    private val mutableUniJumpConfig = MutableSharedFlow<UniJumpConfig>()
    val uniJumpConfig: Flow<UniJumpConfig> = mutableUniJumpConfig

    init {
        // A Prepared state stops any running progress animation, so an old animation cannot keep
        // writing into the status for the new load.
        gameLoadInteractor.loadStateFlow().collectIn(viewModelScope) { state ->
            if (state is GameLoadState.Prepared) {
                cancelAnimators()
            }
        }

        // Reacts only when isNotReady flips, not on every transform update.
        GameInteractHelper.gameTransformState.distinctUntilChangedBy { status ->
            status.isNotReady
        }.collectIn(viewModelScope) { status ->
            val state = gameLoadInteractor.loadStateFlow().value
            Logger2.d(
                "AvatarStatus changed status:%s loadState:%s",
                status,
                state
            )
            // The fake progress descriptor is armed only after the game has loaded successfully.
            if (state is GameLoadState.LoadSuccess) {
                // && binds tighter than ||, so this arms WaitingToDo either when the avatar is not
                // ready and no real progress arrived, or when it is ready and asks for fake
                // progress.
                if (status.isNotReady && !progressUpdated || status.isReady && status.fakeProgressNeeded) {
                    mutableLoadingState.value =
                        AvatarFakeProgressDescriptor(
                            status,
                            ProgressStatus.WaitingToDo
                        )
                }
            }
        }
    }

    /**
     * Each call starts a new fetch; every successful result with data goes to uniJumpConfig, and
     * failures are only logged.
     */
    fun checkShowAvatarPopupDialog(): Job {
        return viewModelScope.launch {
            gameRepository.fetchUniJumpConfig().collect { result ->
                val uniJumpConfig = result.getData()
                if (result.isSuccess() && uniJumpConfig != null) {
                    mutableUniJumpConfig.emit(uniJumpConfig)
                } else {
                    Logger2.d("checkShowAvatarPopupDialog ${result.getMessage()}")
                }
            }
        }
    }

    /**
     * The tips condition is checked before and after the 3.3 s delay, so a markTipsShown call or a
     * popup event that arrives during the wait cancels the delayed popup.
     */
    fun dismissBabyTips(withDelay: Boolean): Job {
        return viewModelScope.launch {
            if (!canShowTips()) return@launch
            if (!withDelay) {
                avatarPopupEvent.value = true
                return@launch
            }
            delay(3300L)
            if (!canShowTips()) return@launch
            avatarPopupEvent.value = true
        }
    }


    /**
     * Only the first emission of the detail fetch is used; the result is null when that emission
     * has no data.
     */
    suspend fun featGameInfoFromCache(id: String): GameDetailInfo? {
        return gameRepository.fetchGameDetailSync(id).map { res ->
            res.getData()
        }.first()
    }

    /**
     * Returns (failed, code, message); any state other than LoadFailed gives (false, 0, "").
     */
    fun getLoadFailureInfo(): Triple<Boolean, Int, String> {
        val state = gameLoadInteractor.loadStateFlow().value
        return if (state is GameLoadState.LoadFailed) {
            Triple(true, state.code, state.message)
        } else {
            Triple(false, 0, "")
        }
    }

    fun interactorReadyFlow(): StateFlow<Boolean> = gameLoadInteractor.readyStateFlow()

    /**
     * Writes only on the first call, so observers of tipsShownFlow see true once.
     */
    fun markTipsShown() {
        if (tipsShown.value == true) return
        tipsShown.value = true
    }

    fun isGameLoaded() = gameLoadInteractor.loadStateFlow().value is GameLoadState.LoadSuccess

    fun isInteractorReady() = gameLoadInteractor.isReady()

    /**
     * The toggle is read as a comma-separated list that must contain an exact "1" entry: "0,1"
     * enables it, while "10" does not, because the split yields "10".
     */
    fun isWalletEntranceEnabled() =
        PandoraToggle.walletEntrance.split(",").contains("1")

    /**
     * Sets the load type on the interactor before setupLoadStates starts its collectors, which
     * then run in viewModelScope.
     */
    fun load(loadType: Int = 7002): Job {
        return viewModelScope.launch {
            gameLoadInteractor.setLoadType(loadType)
            setupLoadStates()
        }
    }

    fun makeFakeProgress(duration: Long) {
        // Does nothing unless a descriptor was armed beforehand, for example by the
        // transform-state collector in init.
        val currentLoadingState = mutableLoadingState.value ?: return
        val runningLoadingState = currentLoadingState.copy(currentFakeProgressStatus = ProgressStatus.Running)
        mutableLoadingState.value = runningLoadingState
        // Stops any real load animation first, so that only the fake run writes to the status.
        cancelAnimators()
        viewModelScope.launch {
            makeTransformSceneFakeProgress(duration)
        }.invokeOnCompletion {
            // The captured descriptor is written back with Idle, unless another descriptor was set
            // while the animation ran.
            mutableLoadingState.compareAndSet(
                runningLoadingState,
                currentLoadingState.copy(currentFakeProgressStatus = ProgressStatus.Idle)
            )
        }
    }


    /**
     * Success(false) marks a real load success; the fake run in makeTransformSceneFakeProgress
     * emits Success(true) instead.
     */
    fun showAvatarSuccess() {
        mutableAvatarLoadingState.value = AvatarLoadingStatus.Success(false)
    }

    fun setInteractorFlag(flag: Boolean) {
        gameLoadInteractor.setInteractorFlag(flag)
    }

    fun requestGameLoad(tag: Long? = null) {
        if (tag != null) {
            gameLoadInteractor.requestLoad(tag = tag)
        } else {
            gameLoadInteractor.requestLoad()
        }
    }

    fun setEditorStoreIndex(index: Int) {
        editorStore.resetVisitorList(index)
    }

    /**
     * If the game has already loaded, the status jumps to Success; otherwise startup progress
     * keeps blending into Loading until some Success is set. In both cases the load state
     * collector below is started.
     */
    private suspend fun setupLoadStates() {
        if (gameLoadInteractor.loadStateFlow().value is GameLoadState.LoadSuccess) {
            mutableAvatarLoadingState.emit(AvatarLoadingStatus.Success(false))
        } else {
            smoothProgress.collectIn(viewModelScope) { baseProgress ->
                if (mutableAvatarLoadingState.value is AvatarLoadingStatus.Success) return@collectIn
                val message = if (StartupFlows.isNewProgressEnabled()) {
                    loadingProgressUpdates.value.message
                } else {
                    loadingTitle
                }
                mutableAvatarLoadingState.emit(
                    AvatarLoadingStatus.Loading(
                        blendProgress(
                            baseProgress,
                            loadingProgressUpdates.value.progress
                        ),
                        message,
                        false
                    )
                )
            }
        }
        // Maps each game load state onto the shown status; other states are ignored.
        gameLoadInteractor.loadStateFlow().collectIn(viewModelScope) { state ->
            when (state) {
                is GameLoadState.Loading -> {
                    mutableAvatarLoadingState.emit(
                        AvatarLoadingStatus.Loading(
                            blendProgress(
                                smoothProgress.value,
                                0f
                            ), loadingTitle, false
                        )
                    )
                }

                is GameLoadState.LoadingProgressUpdated -> {
                    progressUpdated = true
                    // The distance between the new raw load progress and the shown Loading value,
                    // or 0 when the shown status is not Loading. For example, shown 0.30 and new
                    // 0.50 give 0.20, which is animated.
                    val progressDelta =
                        (mutableAvatarLoadingState.value as? AvatarLoadingStatus.Loading)?.progress?.let { cur ->
                            state.progress - cur
                        } ?: 0f
                    Logger2.d(
                        "LoadingProgressUpdated latest:${state.progress} message:${state.message} progressDelta:$progressDelta"
                    )
                    // Big jumps are animated, small ones are shown directly
                    if (progressDelta >= 0.1f) {
                        // Suspends this collector until the animation ends or is aborted, so the
                        // next load state is handled only after that.
                        smoothEmitGameLoadingProgress(
                            blendProgress(smoothProgress.value, state.progress),
                            state.message,
                            isFakeProgress = false
                        )
                    } else {
                        mutableAvatarLoadingState.emit(
                            AvatarLoadingStatus.Loading(
                                blendProgress(
                                    smoothProgress.value,
                                    state.progress
                                ),
                                state.message,
                                false
                            )
                        )
                    }
                }

                is GameLoadState.LoadFailed -> {
                    progressUpdated = false
                    // Only GameLoadInternalFailed carries an internal code; every other failure
                    // reports an empty string.
                    val internalCode =
                        if (state is GameLoadState.LoadFailed.GameLoadInternalFailed) state.internalErrorCode else ""
                    mutableAvatarLoadingState.emit(
                        AvatarLoadingStatus.Error(
                            state.message,
                            state.code,
                            internalCode,
                            false
                        )
                    )
                }

                is GameLoadState.LoadSuccess -> {
                    Logger2.d("LoadSuccess setupLoadStates")
                    // Animates up to 1 if the status is still Loading, then sets Success; when the
                    // status is not Loading the animation step returns false at once.
                    smoothEmitGameLoadingProgress(1f, isFakeProgress = false)
                    mutableAvatarLoadingState.emit(AvatarLoadingStatus.Success(false))
                }

                else -> Unit
            }
        }
    }

    /**
     * Returns false without animating when the status is not Loading or is already at latest. Each
     * frame re-reads the status, keeps its message when msg is null, and aborts once the status
     * has left Loading. It returns true only when the animation ran to its end.
     */
    suspend fun smoothEmitGameLoadingProgress(
        latest: Float,
        msg: String? = null,
        duration: Long? = null,
        isFakeProgress: Boolean,
    ): Boolean {
        // The starting point is the shown progress, not a raw load value, so the animation
        // continues from what the user sees.
        val currentStatus = mutableAvatarLoadingState.value
        if (currentStatus !is AvatarLoadingStatus.Loading || currentStatus.progress == latest) return false
        return smoothTo(currentStatus.progress, latest, duration) { cur ->
            val newState = mutableAvatarLoadingState.value
            if (newState is AvatarLoadingStatus.Loading) {
                mutableAvatarLoadingState.emit(
                    AvatarLoadingStatus.Loading(cur, msg ?: newState.message, isFakeProgress)
                )
                true
            } else {
                Logger2.d(
                    "SmoothEmitGameLoadingProgress aborted by incorrect load status. Current:${mutableAvatarLoadingState.value} Expected:Loading"
                )
                false
            }
        }
    }

    /**
     * Animates from [start] to [target] and passes every frame to [block].
     * Resumes with false when [block] aborted the animation.
     */
    private suspend fun smoothTo(
        start: Float,
        target: Float,
        duration: Long?,
        block: suspend (progress: Float) -> Boolean,
    ): Boolean {
        // Without a given duration the full range takes three seconds
        val newDuration =
            duration ?: (abs(target - start) * 3 * 1000).toLong()
        // For example, animating from 0.2 to 0.6 with no duration takes 0.4 × 3000 = 1200 ms.
        Logger2.d("SmoothTo from:$start to:$target duration:$newDuration")
        // Suspends until onAnimationEnd resumes it. Android also calls onAnimationEnd after a
        // cancel, so an aborted or cancelled run still resumes.
        return suspendCancellableCoroutine { cont ->
            val animator = ValueAnimator.ofFloat(start, target).apply {
                interpolator = AccelerateInterpolator()
                this.duration = newDuration
            }

            // A separate Main scope per animation lets cancelAnimators stop it without cancelling
            // viewModelScope.
            val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
            // The scope and the continuation are linked both ways: cancelling the caller cancels
            // the scope, and a finished scope cancels the animator.
            scope.coroutineContext[Job]?.invokeOnCompletion { animator.cancel() }
            cont.invokeOnCancellation { scope.cancel() }
            // Makes sure that only the first false frame result logs and cancels, even when frame
            // coroutines overlap.
            val isAnimationAborted = AtomicBoolean(false)
            progressAnimators.add(scope)

            animator.addUpdateListener { updatedAnimator ->
                scope.launch {
                    val result = block(updatedAnimator.animatedValue as Float)
                    if (!result && isAnimationAborted.compareAndSet(false, true)) {
                        Logger2.i("SmoothTo animation is aborted.")
                        animator.cancel()
                    }
                }
            }

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    Logger2.i("SmoothTo animation is completed.")
                    // The finished scope is removed here, so cancelAnimators sees only running
                    // animations.
                    progressAnimators.remove(scope)
                    // true only when no frame aborted and the scope was not cancelled from
                    // outside.
                    cont.resume(!isAnimationAborted.get() && scope.isActive)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })

            animator.start()
        }
    }

    /**
     * Clears the dress resource badge in the stored role record; a null record stays null.
     */
    fun updateRoleUpdateRecord(): Job {
        return viewModelScope.launch {
            dressRepository.updateRoleRecord("dressResource") { red: RedBadgeData? ->
                red?.copy(dressResource = BadgeInfo(false, 0, null))
            }
        }
    }


    /** Weights the game load progress at 70% and the base progress at 30%. */
    private fun blendProgress(baseProgress: Float, latestProgress: Float): Float {
        // With the new progress enabled, the base part is fixed at 0.3. For example, latest 0.5
        // with base 0.4 gives 0.35 + 0.3 = 0.65, while the old formula gives 0.35 + 0.12 = 0.47.
        return if (StartupFlows.isNewProgressEnabled()) {
            latestProgress * 0.7f + 0.3f
        } else {
            latestProgress * 0.7f + baseProgress * 0.3f
        }
    }

    private fun cancelAnimators() {
        // Cancelling a scope stops its pending frame coroutines and its animator; the list is
        // emptied from the front.
        while (progressAnimators.isNotEmpty()) {
            progressAnimators.removeFirst().apply {
                Logger2.d("Avatar loading progress animator %s canceled", this)
                cancel("Avatar game relaunched,May proxy disconnected from remote")
            }
        }
    }

    /**
     * Tips may show only while neither the popup event nor the tips flag has been set to true.
     */
    fun canShowTips(): Boolean {
        val alreadyShown = avatarPopupEvent.value == true || tipsShown.value == true
        return !alreadyShown
    }

    private suspend fun makeTransformSceneFakeProgress(duration: Long) {
        // Resets to a fake Loading at 0, so that smoothEmitGameLoadingProgress has a Loading start
        // to animate from.
        mutableAvatarLoadingState.emit(AvatarLoadingStatus.Loading(0f, "", true))
        Logger2.d("AvatarStatus Faked animation progress start")
        // Animates over the given duration and ends with Success(true) only if no status change or
        // cancellation cut it short.
        val isAnimationCompleted = smoothEmitGameLoadingProgress(1f, null, duration, true)
        if (isAnimationCompleted) {
            Logger2.d("AvatarStatus Faked animation progress complete")
            mutableAvatarLoadingState.emit(AvatarLoadingStatus.Success(true))
        } else {
            Logger2.d("AvatarStatus Faked animation progress aborted")
            return
        }
    }
}
