package handlers

import app.navigation.UgcDesignNavActions
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

/**
 * action=ugcDesignDetail: the clothing design "itemId", opened at "targetCommentId" /
 * "targetReplyId" when given.
 */
class UgcDesignDetailLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val itemId = request.uri.getQueryParameter("itemId")
        if (itemId.isNullOrEmpty()) return LinkResult.Failed("no item id")
        val fragment = request.fragment ?: return LinkResult.Failed("fragment is null")
        UgcDesignNavActions.toDesignDetail(
            fragment,
            itemId,
            request.uri.getQueryParameter("gameId")?.toIntOrNull() ?: -1,
            request.uri.getQueryParameter("targetReplyId"),
            request.uri.getQueryParameter("targetCommentId"),
        )
        return LinkResult.Success
    }
}
