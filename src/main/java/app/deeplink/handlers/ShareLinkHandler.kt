/*
 * Opens the share content screen from a link. It passes the share request key and content, the
 * needBackGame and needBackRole flags, and the originating game id. Only the fragment is required.
 */
package app.deeplink.handlers

import app.navigation.ChatSettingNavigator
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

class ShareLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        // Both may be null, since nothing here fails on a missing parameter.
        val shareRequestKey = req.uri.getQueryParameter("shareRequestKey")
        val shareContent = req.uri.getQueryParameter("shareContent")
        // Each flag is false unless its parameter is "true" in any letter case.
        val needBackGame = java.lang.Boolean.parseBoolean(
            req.uri.getQueryParameter("needBackGame")
        )
        val needBackRole = java.lang.Boolean.parseBoolean(
            req.uri.getQueryParameter("needBackRole")
        )
        val fromGameId = req.uri.getQueryParameter("fromGameId")

        val fragment = req.fragment ?: return LinkResult.Failed("fragment is null")
        ChatSettingNavigator.openShareContent(
            fragment,
            shareRequestKey,
            shareContent,
            needBackRole,
            needBackGame,
            fromGameId
        )

        return LinkResult.Success
    }
}
