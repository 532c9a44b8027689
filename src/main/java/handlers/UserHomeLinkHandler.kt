package handlers

import app.navigation.UserFansNavigator
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

/**
 * action=userHome: opens the profile of "uuid" ("userName" optional).
 */
class UserHomeLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val uuid = request.uri.getQueryParameter("uuid")
        if (uuid.isNullOrEmpty()) return LinkResult.Failed("no uuid")
        val fragment = request.fragment ?: return LinkResult.Failed("fragment is null")
        UserFansNavigator.openUserProfile(fragment, uuid, request.uri.getQueryParameter("userName").orEmpty())
        return LinkResult.Success
    }
}
