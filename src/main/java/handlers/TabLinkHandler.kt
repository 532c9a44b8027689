package handlers

import androidx.navigation.fragment.NavHostFragment
import app.deeplink.handlers.BasicNavigateLinkHandler
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.TabPendingConsumeData
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

/**
 * action=tab: "data" is the bundle that app.navigation.DeepLinkRouter.openMainTab writes, with the
 * tab id under "tab_id" and the data the tab consumes under "bottom_tab_pending_data".
 */
class TabLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val data = request.uri.getQueryParameter("data") ?: return LinkResult.Failed("no data")
        val args = BasicNavigateLinkHandler.decodeBundle(data)
        val tabId = args.getInt("tab_id", -1)
        return selectTab(request, tabId, args.getBundle("bottom_tab_pending_data"))
    }

    companion object {
        fun selectTab(request: LinkRequest, tabId: Int, pending: android.os.Bundle?): LinkResult {
            if (tabId < 0) return LinkResult.Failed("no tab id")
            val selector = request.scanHandler ?: return LinkResult.Failed("no tab selector")
            // The tabs come to the front: the pages opened over them close.
            request.fragment?.let { runCatching { NavHostFragment.findNavController(it).popBackStack(R.id.main, false) } }
            val selected = selector.setSelectedItem(tabId, pending?.let { TabPendingConsumeData(tabId, it) })
            return if (selected) LinkResult.Success else LinkResult.Failed("tab $tabId not selected")
        }
    }
}
