package router

import androidx.fragment.app.Fragment
import app.navigation.FeedbackNavigator

object FeedbackRouter {

    fun openFeedback(
        fragment: Fragment,
        gameId: String?,
        source: String?,
        defaultType: String?,
        needBackRole: Boolean,
        needBackGame: Boolean,
        fromGameId: String?
    ) {
        FeedbackNavigator.openFeedback(fragment, gameId, source, defaultType, needBackRole, needBackGame, fromGameId)
    }
}
