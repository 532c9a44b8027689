package gamequit

import android.app.Activity
import androidx.fragment.app.DialogFragment
import com.talrotix.gpark.data.model.game.GameQuitInfo
import timber.log.Timber

/** The listener asked first: logs the game that was left and takes the quit as handled. */
object DefaultGameQuitListener : GameQuitListener {
    override suspend fun handleGameQuit(activity: Activity, dialogFragment: DialogFragment?, info: GameQuitInfo, quitReason: Int): Boolean {
        Timber.i("game quit pkg:${info.pkg} gameId:${info.gameId} reason:$quitReason")
        return true
    }
}
