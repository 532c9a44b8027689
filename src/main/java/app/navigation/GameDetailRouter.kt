package app.navigation

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.asMavericksArgs
import com.talrotix.gpark.R
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.gamedetail.unify.PgcGameDetailFragmentArgs

/**
 * Opens a game's detail page (PgcGameDetailFragment, Mavericks args).
 */
object GameDetailRouter {

    fun openGameDetail(fragment: Fragment, gameId: String, resIdBean: ResIdBean, packageName: String?) {
        openGameDetailWithArgs(fragment, gameId, resIdBean, packageName.orEmpty())
    }

    /**
     * fromGameId / fromPkgName name the game the user came from, which the page returns to;
     * autoDownload starts the game's download on arrival; isComment opens it on its comments.
     */
    fun openGameDetailWithArgs(
        fragment: Fragment,
        gameId: String,
        resIdBean: ResIdBean,
        packageName: String,
        fromGameId: String? = null,
        fromPkgName: String? = null,
        autoDownload: Boolean = false,
        type: String = "",
        fromDeepLink: Boolean = false,
        targetCommentId: String? = null,
        targetReplyId: String? = null,
        isComment: Boolean = false,
    ) {
        val args = PgcGameDetailFragmentArgs(
            gId = gameId,
            resIdBean = resIdBean,
            packageName = packageName,
            type = type,
            isComment = isComment || !targetCommentId.isNullOrEmpty(),
            targetCommentId = targetCommentId,
            expandPage = fromDeepLink,
            targetReplyId = targetReplyId,
            fromGameId = fromGameId,
            fromPkgName = fromPkgName,
            autoDownloadGame = autoDownload,
        )
        NavigationHelper.navigate(fragment, R.id.gameDetail, args.asMavericksArgs())
    }
}
