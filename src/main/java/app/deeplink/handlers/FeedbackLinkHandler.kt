/*
 * Opens the feedback screen from a link. source is required, while the game id, default type and
 * originating game id are optional and are passed on as null when absent.
 */
package app.deeplink.handlers

import app.navigation.FeedbackNavigator
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

class FeedbackLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        val source = req.uri.getQueryParameter("source")
        if (null == source) {
            return LinkResult.Failed("source is null")
        }

        val gameId = req.uri.getQueryParameter("feedbackGameId")
        val defaultType = req.uri.getQueryParameter("defaultType")
        // parseBoolean accepts only "true", in any letter case. A missing value or any other
        // value, such as "1", gives false.
        val needBackGame = java.lang.Boolean.parseBoolean(
            req.uri.getQueryParameter("needBackGame")
        )
        val needBackRole = java.lang.Boolean.parseBoolean(
            req.uri.getQueryParameter("needBackRole")
        )
        val fromGameId = req.uri.getQueryParameter("fromGameId")

        // Checked after parsing, so a missing source is reported before a missing fragment.
        val fragment = req.fragment ?: return LinkResult.Failed("fragment is null")
        FeedbackNavigator.openFeedback(
            fragment,
            gameId,
            source,
            defaultType,
            needBackRole,
            needBackGame,
            fromGameId
        )
        return LinkResult.Success
    }
}
