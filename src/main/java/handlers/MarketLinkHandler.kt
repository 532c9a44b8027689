package handlers

import app.navigation.ChatSettingNavigator
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

/**
 * action=market: the store (recharge) page; "source" is reported with the visit.
 */
class MarketLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val fragment = request.fragment ?: return LinkResult.Failed("fragment is null")
        ChatSettingNavigator.openRecharge(fragment, request.uri.getQueryParameter("source") ?: request.extra)
        return LinkResult.Success
    }
}
