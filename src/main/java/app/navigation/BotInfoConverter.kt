package app.navigation

import androidx.fragment.app.Fragment
import com.talrotix.gpark.function.analytics.resid.ResIdBean

/**
 * Opens a game's detail page from a game card (search results, home feed, a room launch that
 * needs the game downloaded first).
 */
object BotInfoConverter {

    fun openGame(caller: Fragment, gameId: String, pkg: String?, resid: ResIdBean) {
        GameDetailRouter.openGameDetail(caller, gameId, resid, pkg)
    }

    fun openGameDetail(
        fragment: Fragment,
        gameId: String,
        resIdBean: ResIdBean,
        packageName: String?,
        autoDownload: Boolean = false,
        gameType: String = ""
    ) {
        GameDetailRouter.openGameDetailWithArgs(
            fragment, gameId, resIdBean, packageName.orEmpty(), autoDownload = autoDownload, type = gameType
        )
    }

    fun openUgcBuild(fragment: Fragment, gameId: String, resIdBean: ResIdBean, packageName: String, gameType: String = "") {
        GameNavActions.toGameDetail(fragment, gameId, resIdBean, packageName, gameType)
    }
}
