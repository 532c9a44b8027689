package app.navigation

import androidx.fragment.app.Fragment
import app.drabero.edit.EditDrabeRoFragmentArgs
import com.talrotix.gpark.R

/**
 * Opens the page where the user writes (or, with needFetchReview, edits) a review of a game.
 */
object GameNavigator {

    fun openGame(
        fragment: Fragment,
        gameId: String?,
        needFetchReview: Boolean,
        errorMessage: String?,
        lengthLimit: Long,
        botId: String?,
        attitude: Int = 0,
    ) {
        NavigationHelper.navigate(
            fragment,
            R.id.editDrabeRo,
            EditDrabeRoFragmentArgs(gameId, needFetchReview, lengthLimit, errorMessage, botId, attitude).toBundle()
        )
    }
}
