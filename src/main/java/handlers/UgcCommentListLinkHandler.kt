package handlers

import app.navigation.UgcRouter
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

/**
 * action=ugcCommentList: the comments of UGC game "gameId", scrolled to "targetCommentId".
 */
class UgcCommentListLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val gameId = request.uri.getQueryParameter("gameId")
        if (gameId.isNullOrEmpty()) return LinkResult.Failed("no game id")
        val fragment = request.fragment ?: return LinkResult.Failed("fragment is null")
        UgcRouter.openCommentList(
            fragment,
            gameId,
            request.uri.getQueryParameter("authorId"),
            request.uri.getQueryParameter("targetCommentId"),
            request.uri.getQueryParameter("targetReplyId")
        )
        return LinkResult.Success
    }
}
