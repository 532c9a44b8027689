package presenter

import app.api.GparkApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import mgs.callback.InputListener
import mgs.interactor.AccountStore
import mgs.interactor.MgsInteractor2
import org.koin.core.context.GlobalContext

/**
 * The player's own part of the in-game floating ball: whether bullet comments are on, whether the
 * room has voice, and the player's name and avatar shown on the ball ([view] shows them).
 */
class MgsUserPresenter(private val view: InputListener) {
    private val room: MgsInteractor2 = GlobalContext.get().get()
    private val account: AccountStore = GlobalContext.get().get()
    private val api: GparkApi = GlobalContext.get().get()
    private val scope = MainScope()
    private var danmuOn = true

    fun isDanmuOn(): Boolean = danmuOn

    fun toggleDanmu() {
        danmuOn = !danmuOn
    }

    /** Voice needs a room with an audio channel. */
    fun isVoiceAllowed(): Boolean = room.hasAudioChannel()

    /**
     * Shows the player on the ball, and hands the running game's scene config (its chat switches) to the room; in free
     * chat (box chat off) the room's own chat bar shows, with box chat the messages' bar takes its place.
     */
    fun refreshSceneConfig() {
        refreshUser()
        val gameId = room.getGameId() ?: return
        scope.launch {
            api.getMgsSceneConfig(gameId).collect {
                room.updateSceneConfig(it.data)
                view.setInputVisibility(room.isFreeChatMode())
            }
        }
    }

    fun refreshUser() {
        val user = account.getUserInfoFlow().value
        view.onInputSubmitted(user != null, user?.nickname.orEmpty(), user?.portrait.orEmpty())
    }

    /** Closes the player's panel on the ball. */
    fun close() {
        scope.coroutineContext.cancelChildren()
        view.onInputStateChanged(false, null)
    }

    /** The id of the player's own card. */
    fun getTitle(): String = account.uuid
}
