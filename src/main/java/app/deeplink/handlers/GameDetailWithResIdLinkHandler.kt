/*
 * Opens a game detail page with extra context. Besides the required gameId, it reads an optional
 * package name, a numeric categoryId used as the ResIdBean source type, and optional target
 * comment and reply ids. All of these go to GameDetailRouter, flagged as coming from a deep link.
 */
package app.deeplink.handlers

import app.navigation.GameDetailRouter
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult
import app.logging.Logger2

class GameDetailWithResIdLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        Logger2.debug(
            "metadeeplink GameDetailLinkHandler handle uri:%s",
            req.uri
        )
        val gameId = req.uri.getQueryParameter("gameId")
        if (null == gameId) {
            return LinkResult.Failed("no game id")
        }

        val gamePackageName = req.uri.getQueryParameter("gamePackageName") ?: ""
        // A missing or non-numeric categoryId falls back to -1; categoryId=7 gives source type 7
        // and categoryId=x gives -1.
        val categoryId = req.uri.getQueryParameter("categoryId")?.toIntOrNull() ?: -1
        // The game id doubles as the screen name in the tracking bean.
        val resIdBean = ResIdBean.create()
            .setSourceType(categoryId)
            .setScreenName(gameId)
        val targetCommentId = req.uri.getQueryParameter("targetCommentId")
        val targetReplyId = req.uri.getQueryParameter("targetReplyId")

        Logger2.debug(
            "metadeeplink GameDetailLinkHandler handle gameId:%s",
            gameId
        )
        Logger2.debug(
            "metadeeplink GameDetailLinkHandler handle gamePackageName:%s",
            gamePackageName
        )
        Logger2.debug(
            "metadeeplink GameDetailLinkHandler handle categoryId:%s",
            categoryId
        )

        // The fragment is checked last, so all the parsing and logging above runs even when the
        // request then fails.
        val fragment = req.fragment ?: return LinkResult.Failed("fragment is null")
        GameDetailRouter.openGameDetailWithArgs(
            fragment,
            gameId,
            resIdBean,
            gamePackageName,
            fromDeepLink = true,
            targetCommentId = targetCommentId,
            targetReplyId = targetReplyId
        )
        return LinkResult.Success
    }
}
