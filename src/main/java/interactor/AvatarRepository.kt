package interactor

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The signal that the signed-in user's avatar changed (saved in the editor or dressed in a game). */
class AvatarRepository {
    private val avatarChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val avatarChangedFlow: SharedFlow<Unit> = avatarChanged

    fun notifyAvatarChanged() {
        avatarChanged.tryEmit(Unit)
    }
}
