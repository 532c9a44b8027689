package handlers

import app.deeplink.handlers.BasicNavigateLinkHandler
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

/**
 * action=tabAny: a link written by hand (push, web) naming the tab by a plain "tab_id" query
 * parameter; an optional "data" bundle is handed to the tab.
 */
class TabAnyLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val tabId = request.uri.getQueryParameter("tab_id")?.toIntOrNull()
            ?: return LinkResult.Failed("no tab id")
        val pending = request.uri.getQueryParameter("data")?.let(BasicNavigateLinkHandler::decodeBundle)
        return TabLinkHandler.selectTab(request, tabId, pending)
    }
}
