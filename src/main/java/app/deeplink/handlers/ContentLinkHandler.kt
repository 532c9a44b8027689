/*
 * Ignores the link's parameters and navigates the request's fragment to the friend request list.
 * It fails only when no fragment is attached, and the chain is never continued.
 */
package app.deeplink.handlers

import app.navigation.NavigationHelper
import com.talrotix.gpark.R
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

class ContentLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        val fragment = req.fragment ?: return LinkResult.Failed("fragment is null")
        NavigationHelper.navigate(fragment, R.id.friendRequestList)
        return LinkResult.Success
    }
}
