package handlers

import app.navigation.VideoFeedNavActions
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

/**
 * action=videoFeed: the recommended video feed, starting at video "videoId" when given.
 */
class VideoFeedLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val fragment = request.fragment ?: return LinkResult.Failed("fragment is null")
        val categoryId = request.uri.getQueryParameter("categoryId")?.toIntOrNull() ?: -1
        val resId = ResIdBean.create()
            .setSourceType(categoryId)
            .setScreenName(request.uri.getQueryParameter("videoId"))
        VideoFeedNavActions.toRecommendVideoFeed(fragment, resId, request.uri.getQueryParameter("pageType") ?: "deeplink")
        return LinkResult.Success
    }
}
