package handlers

import app.deeplink.handlers.BasicNavigateLinkHandler
import app.navigation.UgcRouter
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

/**
 * action=jump_ugc_game_detail_from_game (DeepLinkRouter.openUgcGameDetail): "data" holds the UGC
 * detail sheet's arguments under "extra_bundle".
 */
class JumpUgcGameDetailLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val data = request.uri.getQueryParameter("data") ?: return LinkResult.Failed("no data")
        val extra = BasicNavigateLinkHandler.decodeBundle(data).getBundle("extra_bundle")
            ?: return LinkResult.Failed("no detail args")
        val fragment = request.fragment ?: return LinkResult.Failed("fragment is null")
        UgcRouter.showDetailFragment(fragment, extra)
        return LinkResult.Success
    }
}
