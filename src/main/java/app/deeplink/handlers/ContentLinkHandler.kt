package app.deeplink.handlers

import app.navigation.ChatSettingNavigator
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

class ContentLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        ChatSettingNavigator.openRecharge(req.fragment, req.extra)
        return LinkResult.Success
    }
}
