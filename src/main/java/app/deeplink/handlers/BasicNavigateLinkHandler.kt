/*
 * Navigates to the destination named by the dest parameter. The name is resolved as an id resource
 * of the app package, and the arguments are decoded from an optional data parameter. decodeBundle
 * is also used by the game and login handlers.
 */
package app.deeplink.handlers

import android.os.Bundle
import app.navigation.BasicNavigator
import com.talrotix.gpark.function.deeplink.BundleConverter
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult
import app.logging.Logger2

class BasicNavigateLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        val dest = req.uri.getQueryParameter("dest")
            ?: return LinkResult.Failed("dest is null")

        val activity = req.activity ?: return LinkResult.Failed("activity is null")
        // getIdentifier returns 0 when no resource has that name, and the check below turns that
        // into a failure.
        val destId = activity.resources.getIdentifier(dest, "id", activity.packageName)
        Logger2.info("BasicNavigateLinkHandler:dest=%s", destId)
        if (destId <= 0) {
            return LinkResult.Failed("destId is invalid")
        }

        val defaultArgs = Bundle()
        // Without a data parameter, navigation gets an empty Bundle.
        val args = req.uri.getQueryParameter("data")?.let(Companion::decodeBundle) ?: defaultArgs
        Logger2.info("BasicNavigateLinkHandler:data=%s", args)


        BasicNavigator.navigate(req.fragment, destId, args)

        //handle continuously
        chain.proceed(req)

        // The chain's result is ignored; this handler reports success once navigation has been
        // issued.
        return LinkResult.Success
    }

    companion object {
        fun decodeBundle(data: String): Bundle {
            return BundleConverter.decodeBundle(data)
        }
    }
}
