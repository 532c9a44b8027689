/*
 * Opens an IM conversation with the user given by otherUid, with an optional display name, and
 * forwards the request's extra as the report key. It fails when the uid or the fragment is
 * missing.
 */
package app.deeplink.handlers

import app.navigation.ChatSettingNavigator
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

class UserProfileLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        val otherUuid = req.uri.getQueryParameter("otherUid")
        if (null == otherUuid) {
            return LinkResult.Failed("no other uuid")
        }

        // May be null; only otherUid is required.
        val otherName = req.uri.getQueryParameter("otherUserName")

        val fragment = req.fragment ?: return LinkResult.Failed("fragment is null")
        ChatSettingNavigator.openIMConversation(fragment, otherUuid, otherName, reportKey = req.extra)

        return LinkResult.Success
    }
}
