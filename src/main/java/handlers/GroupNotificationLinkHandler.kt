package handlers

import app.navigation.MainNavigator
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

/**
 * action=groupNotification: the message center with the grouped notices.
 */
class GroupNotificationLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val fragment = request.fragment ?: return LinkResult.Failed("fragment is null")
        MainNavigator.openMessageCenter(fragment)
        return LinkResult.Success
    }
}
