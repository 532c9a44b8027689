package router

import android.content.Context
import app.navigation.DeepLinkRouter
import com.talrotix.gpark.data.model.post.FeedJumpTabRelayData

object MainRouter {

    fun backToFeed(context: Context, data: FeedJumpTabRelayData?) {
        DeepLinkRouter.openFeedTab(context, data)
    }
}
