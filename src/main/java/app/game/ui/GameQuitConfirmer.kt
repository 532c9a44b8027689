/*
 * Declares a suspending check that takes the activity, fragment manager, quit info and an exit
 * type, and returns a Boolean for whether the quit goes ahead.
 */
package app.game.ui

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.talrotix.gpark.data.model.game.GameQuitInfo

interface GameQuitConfirmer {

    suspend fun confirmQuit(
        activity: Activity,
        fragmentManager: FragmentManager,
        gameQuitInfo: GameQuitInfo,
        exitType: Int
    ): Boolean
}
