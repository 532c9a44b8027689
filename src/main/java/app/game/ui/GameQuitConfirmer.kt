package app.game.ui

import android.app.Activity
import androidx.fragment.app.u780_2
import com.talrotix.gpark.data.model.game.GameQuitInfo

interface GameQuitConfirmer {

    /**
     * Suspends, so it must be called from a coroutine; the Boolean is the confirmation outcome.
     */
    suspend fun confirmQuit(
        activity: Activity,
        fragmentManager: u780_2,
        gameQuitInfo: GameQuitInfo,
        exitType: Int
    ): Boolean
}
