/*
 * Opens the login screen for a game, using the originating game id and package name decoded from
 * the data parameter.
 */
package app.deeplink.handlers

import app.navigation.LoginNavigator
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

class GameFragmentLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        // Unlike the other game handlers, the fragment is checked before data, so a request
        // missing both reports the fragment.
        val fragment = req.fragment ?: return LinkResult.Failed("fragment is null")

        //handle data
        val data = req.uri.getQueryParameter("data")
        if (null == data) {
            return LinkResult.Failed("no data")
        }

        val args = BasicNavigateLinkHandler.decodeBundle(data)
        // Either value is null when its key is absent, and both are passed on as they are.
        val gamePkg = args.getString("from_game_package_name")
        val gameId = args.getString("from_game_id")

        LoginNavigator.openLoginForGame(fragment, gameId, gamePkg)

        return LinkResult.Success
    }
}
