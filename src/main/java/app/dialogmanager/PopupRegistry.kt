/*
 * A singleton scene model, built with ConfigRepository.PartyShow, that registers two popup dialogs
 * and lets them be handled only on a resumed fragment.
 */
package app.dialogmanager

import androidx.fragment.app.Fragment
import com.talrotix.gpark.ui.dailytask.CylaTiaPopupDialog
import com.talrotix.gpark.ui.dialog.SceneModel
import dialogmanager.ConfigRepository
import com.talrotix.gpark.ui.suggestion.GameSuggestionDialog
import org.koin.core.component.KoinComponent

object PopupRegistry : SceneModel(ConfigRepository.PartyShow), KoinComponent {

    /**
     * Runs once, when the object is first accessed, and enqueues the CylaTia popup before the game
     * suggestion dialog.
     */
    init {
        registerCylaTiaPopup()
        registerGameSuggestionDialog()
    }

    override fun canHandle(fragment: Fragment): Boolean {
        return fragment.isResumed
    }

    private fun registerCylaTiaPopup() {
        enqueue(CylaTiaPopupDialog)
    }

    private fun registerGameSuggestionDialog() {
        enqueue(GameSuggestionDialog)
    }
}
