/*
 * Ignores the link's parameters and opens the UGC build screen from the request's fragment,
 * tagging the source as "deeplink". It fails only if no fragment is attached.
 */
package app.deeplink.handlers

import app.navigation.UgcRouter
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

class FixedRouteLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        val fragment = req.fragment ?: return LinkResult.Failed("fragment is null")
        UgcRouter.openUgcBuild(fragment, from = "deeplink")
        return LinkResult.Success
    }
}
