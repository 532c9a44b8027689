package handlers

import app.navigation.PostNavigator
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

/**
 * action=postDetail: opens post "postId".
 */
class PostDetailLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val postId = request.uri.getQueryParameter("postId")
        if (postId.isNullOrEmpty()) return LinkResult.Failed("no post id")
        val fragment = request.fragment ?: return LinkResult.Failed("fragment is null")
        PostNavigator.openPostDetail(fragment, postId, request.uri.getQueryParameter("postType"))
        return LinkResult.Success
    }
}
