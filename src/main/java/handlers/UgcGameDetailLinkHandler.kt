package handlers

import app.navigation.UgcRouter
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

/**
 * action=ugcGameDetail: "gameId" is the UGC game's id, with optional "authorId" and "categoryId".
 */
class UgcGameDetailLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val gameId = request.uri.getQueryParameter("gameId")
        if (gameId.isNullOrEmpty()) return LinkResult.Failed("no game id")
        val fragment = request.fragment ?: return LinkResult.Failed("fragment is null")
        val categoryId = request.uri.getQueryParameter("categoryId")?.toIntOrNull() ?: -1
        UgcRouter.openUgcDetailHalf(
            fragment,
            gameId,
            request.uri.getQueryParameter("authorId"),
            ResIdBean.create().setSourceType(categoryId).setScreenName(gameId),
            from = "deeplink"
        )
        return LinkResult.Success
    }
}
