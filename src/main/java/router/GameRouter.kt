package router

import androidx.fragment.app.Fragment
import app.navigation.FeedbackNavigator

/**
 * The "more" menu of a game's detail page: feedback (a report) about that game.
 */
object GameRouter {

    fun openGameDetail(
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
