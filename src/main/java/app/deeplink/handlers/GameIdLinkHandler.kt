/*
 * Reads from_game_id from the Bundle encoded in the data parameter and passes it to
 * AvatarGameTime.checkPositiveComment. No activity or fragment is needed, and the chain is not
 * continued.
 */
package app.deeplink.handlers

import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult
import gametime.AvatarGameTime

class GameIdLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        //handle data
        val data = req.uri.getQueryParameter("data")
        if (null == data) {
            return LinkResult.Failed("data is null")
        }

        val args = BasicNavigateLinkHandler.decodeBundle(data)
        val gameId = args.getString("from_game_id")
        // Fails when data is present but holds no from_game_id.
        if (null == gameId) {
            return LinkResult.Failed("gameId is null")
        }

        //handle gameId
        AvatarGameTime.checkPositiveComment(gameId)

        return LinkResult.Success
    }

}
