package handlers

import app.navigation.NavigationHelper
import com.talrotix.gpark.R
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

/**
 * action=topicSquare: the topic square.
 */
class TopicSquareLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val fragment = request.fragment ?: return LinkResult.Failed("fragment is null")
        NavigationHelper.navigate(fragment, R.id.topicSquare)
        return LinkResult.Success
    }
}
