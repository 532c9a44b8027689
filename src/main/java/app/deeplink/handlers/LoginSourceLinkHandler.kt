/*
 * Navigates to the login screen with a source tag and an optional game id, both decoded from the
 * Bundle in the data parameter.
 */
package app.deeplink.handlers

import app.navigation.LoginNavigator
import com.talrotix.gpark.data.model.LoginPageSource
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

class LoginSourceLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        //handle data
        val data = req.uri.getQueryParameter("data")
        if (null == data) {
            return LinkResult.Failed("no data")
        }

        val args = BasicNavigateLinkHandler.decodeBundle(data)
        val gameId = args.getString("from_game_id")
        // A missing or empty sourceFrom falls back to the SchemeUnknown source, so navigateToLogin
        // always gets a value. gameId may still be null.
        val from = args.getString("sourceFrom").let {
            if (it.isNullOrEmpty()) {
                LoginPageSource.SchemeUnknown.source
            } else it
        }

        val fragment = req.fragment ?: return LinkResult.Failed("fragment is null")
        LoginNavigator.navigateToLogin(fragment, from, gameId)

        return LinkResult.Success
    }
}
