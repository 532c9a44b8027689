/*
 * Opens a game's detail page from the gameId parameter. It fails when gameId or the fragment is
 * missing, and the chain is not continued.
 */
package app.deeplink.handlers

import app.navigation.GameDetailNavigator
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult
import app.logging.Logger2

class GameDetailLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        Logger2.debug(
            "metadeeplink GameDetailLinkHandler handle uri:%s",
            req.uri
        )
        val gameId = req.uri.getQueryParameter("gameId")
        // Only a missing parameter fails here; an empty gameId= value is passed on as an empty
        // string.
        if (null == gameId) {
            return LinkResult.Failed("no game id")
        }

        val fragment = req.fragment ?: return LinkResult.Failed("fragment is null")
        GameDetailNavigator.openGameDetail(fragment, gameId)
        return LinkResult.Success
    }
}
