package gamequit

import android.app.Activity
import androidx.fragment.app.DialogFragment
import com.talrotix.gpark.data.model.game.GameQuitInfo

/** Told when a started game was left and the app is in front again; true when it handled the quit. */
interface GameQuitListener {
    suspend fun handleGameQuit(activity: Activity, dialogFragment: DialogFragment?, info: GameQuitInfo, quitReason: Int): Boolean
}
