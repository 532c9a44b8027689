package handlers

import app.navigation.NavigationHelper
import app.plot.PlotListFragmentArgs
import com.talrotix.gpark.R
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

/**
 * action=moments: the list of story templates ("moments"), reported under "categoryId".
 */
class MomentsLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val fragment = request.fragment ?: return LinkResult.Failed("fragment is null")
        val categoryId = request.uri.getQueryParameter("categoryId")?.toIntOrNull() ?: -1
        NavigationHelper.navigate(fragment, R.id.plotList, PlotListFragmentArgs(categoryId).toBundle())
        return LinkResult.Success
    }
}
