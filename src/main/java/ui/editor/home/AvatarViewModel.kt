/*
 * Holds whether the avatar is shown and in which mode, publishing each change through a StateFlow
 * and a flow shared eagerly in viewModelScope. A game status listener is registered at creation
 * and removed in onCleared, and status "1" hides the avatar. Showing in full mode starts an avatar
 * game session, and hiding finishes one.
 */
package ui.editor.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talrotix.gpark.data.interactor.EditorGameLoadInteractor
import com.talrotix.gpark.data.model.editor.AvatarData
import editor.GameInteractHelper
import editor.wrapAsListener
import gametime.AvatarGameTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import org.koin.core.context.GlobalContext

class AvatarViewModel: ViewModel() {
    private val avatarState = MutableStateFlow<AvatarData>(
        AvatarData(
            isFullMode = false,
            opacityData = null))

    /**
     * Collects from creation until viewModelScope is cancelled; with no replay set, new collectors
     * only receive later states.
     */
    val avatarFlow = avatarState.shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * Written only by showAvatar, so after hideAvatar it can still be true while isFullMode2 reads
     * false from the current state.
     */
    var isFullMode = false
        private set

    private val statusListener = wrapAsListener { status: String, isScale: Boolean ->
        onStatusChanged(status, isScale)
    }
    init {
        GameInteractHelper.addListener(statusListener)
    }

    override fun onCleared() {
        GameInteractHelper.removeListener(statusListener)
        super.onCleared()
    }

    fun showAvatar(mode: String? = null, isFull: Boolean = false) {
        isFullMode = isFull
        if(isFullMode)
            AvatarGameTime.startGameSession(true)

        avatarState.value = AvatarData(
            isFullMode = isFull,
            opacityData = mode,
        )
    }

    fun hideAvatar(){
        avatarState.value = AvatarData(
            isFullMode = false,
            opacityData = null
        )

        // Called on every hide, including when the avatar was shown without full mode.
        AvatarGameTime.finishGameSession(true)
    }

    fun getAvatarState(): StateFlow<AvatarData> = avatarState

    /** Starts the avatar's role game again (a loading screen's reload). */
    fun refresh() {
        GlobalContext.get().get<EditorGameLoadInteractor>().requestLoad()
    }

    fun isFullMode2(): Boolean{
        return avatarState.value.isFullMode
    }
    private fun onStatusChanged(status: String, isScale: Boolean) {
        // Any other status, and the isScale flag, are ignored.
        if (status == "1") {
            hideAvatar();
        }
    }
}
