package app.navigation

import androidx.fragment.app.Fragment
import com.talrotix.gpark.function.analytics.resid.ResIdBean

/**
 * Opens a game's detail page on its comments (deep link gameCommentList).
 */
object GameDetailNavigator {

    fun openGameDetail(fragment: Fragment, gameId: String) {
        GameDetailRouter.openGameDetailWithArgs(
            fragment,
            gameId,
            ResIdBean.create().setScreenName(gameId),
            "",
            fromDeepLink = true,
            isComment = true,
        )
    }
}
