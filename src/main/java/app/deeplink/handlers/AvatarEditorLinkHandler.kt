/*
 * Opens the UGC avatar category given by categoryId and passes the raw data parameter along. It
 * then continues down the handler chain and returns whatever the rest of the chain returns.
 */
package app.deeplink.handlers

import app.navigation.UgcRouter
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult
import app.logging.Logger2

class AvatarEditorLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        Logger2.debug(
            "metadeeplink AvatarEditorLinkLinkHandler handle uri:%s",
            req.uri
        )

        // A missing or non-numeric categoryId becomes -1; for example "12" gives 12 and "abc"
        // gives -1.
        val categoryId = req.uri.getQueryParameter("categoryId")?.toIntOrNull() ?: -1
        val data = req.uri.getQueryParameter("data")

        val activity = req.activity ?: return LinkResult.Failed("activity is null")
        UgcRouter.openCategory(activity, categoryId, data)

        return chain.proceed(req)
    }
}
