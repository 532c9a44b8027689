package app.mgs.launch

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.talrotix.gpark.data.model.event.InGameOpenWebEvent

/**
 * Opens the panels and pages of the in-game room over the game's activity, and keeps whether an
 * app notice is shown over the game.
 */
object RoomActionLauncher {

    val instance: RoomActionLauncher get() = this

    @Volatile
    var isNoticeShowing = false
        private set

    fun setFlag(showing: Boolean) {
        isNoticeShowing = showing
    }

    /**
     * A paused game (no activity) or a non-fragment activity opens nothing.
     */
    fun openWeb(activity: Activity?, event: InGameOpenWebEvent) {
        val host = activity as? FragmentActivity ?: return
        if (host.isFinishing || host.isDestroyed || event.url.isBlank()) return
        // joins when in the build: GameWebDialog
        // GameWebDialog.show(host, event) {}
    }
}
