package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup2.MetaVerseBridge
import com.talrotix.gpark.data.model.editor.AvatarLoadingStatus
import game.GameTransformManager
import game.TransformStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The full-screen avatar editor: whether the engine's view is up, how the avatar load went, and
 * the transform (avatar scene) to show, asked for again when the editor comes back to the front.
 */
class FullScreenEditorViewModel : ViewModel() {

    data class TransformRequest(val transformId: String) {
        val isValid: Boolean get() = transformId.isNotEmpty()
    }

    data class TransformState(val request: TransformRequest, val status: TransformStatus)

    private val ueViewStatus = MutableStateFlow(false)
    val ueViewStatusFlow: StateFlow<Boolean> = ueViewStatus

    private val startTransform = MutableStateFlow(false)
    val startTransformFlow: StateFlow<Boolean> = startTransform

    private val avatarLoadingStatus = MutableStateFlow<AvatarLoadingStatus>(AvatarLoadingStatus.Loading(0f, "", false))
    val avatarLoadingStatusFlow: StateFlow<AvatarLoadingStatus> = avatarLoadingStatus

    private val transformState = MutableStateFlow<TransformState?>(null)
    val transformStateFlow: StateFlow<TransformState?> = transformState

    /** Set in onStop, so the instance recreated by a configuration change skips one transform. */
    var isChangingConfigurations = false

    fun prepare() {
        startTransform.value = false
        avatarLoadingStatus.value = AvatarLoadingStatus.Loading(0f, "", false)
    }

    /** Shows the engine's view if the engine runs; the avatar counts as loaded once it does. */
    fun start() {
        val running = runCatching { MetaVerseBridge.isEngineAvailable() }.getOrDefault(false)
        ueViewStatus.value = running
        avatarLoadingStatus.value = if (running) AvatarLoadingStatus.Success(false)
        else AvatarLoadingStatus.Error("The avatar engine is not available", ERROR_ENGINE, "", false)
        startTransform.value = running
    }

    fun retry() {
        prepare()
        start()
    }

    /** Back in front with the engine's view up, the current transform is asked for again. */
    fun setActivityResumed(resumed: Boolean) {
        if (resumed && ueViewStatus.value) {
            transformState.value = TransformState(TransformRequest(GameTransformManager.currentTransformId()), TransformStatus.WaitingToDo)
        }
    }

    fun scheduleTransform(delayMillis: Long) {
        viewModelScope.launch {
            delay(delayMillis)
            val state = transformState.value ?: return@launch
            if (state.status != TransformStatus.WaitingToDo) return@launch
            transformState.value = state.copy(status = TransformStatus.Doing)
            GameTransformManager.transform(state.request.transformId, false) {
                transformState.value = state.copy(status = TransformStatus.Done)
            }
        }
    }

    companion object {
        const val ERROR_ENGINE = 1
    }
}
