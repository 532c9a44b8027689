/*
 * Handles an activation link in two separate steps. If an activateAction parameter exists, the
 * link is rewritten and routed again through DeepLinkRouter. Then, when the share count is zero,
 * an analytics event is built from the activateExtras JSON and the share time is recorded. The
 * routing result is returned, and the chain is not continued.
 */
package app.deeplink.handlers

import android.net.Uri
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.lifecycle2.ParamsConverter
import app.util2.GsonUtil
import com.talrotix.gpark.function.deeplink.DeepLinkRouter
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult
import com.talrotix.gpark.function.deeplink.ShareActiveHelper
import app.logging.Logger2

class ActivateLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        val uri = req.uri

        val action = uri.getQueryParameter("activateAction")
        val actionResult: LinkResult = if (null != action) {
            val originUrl = uri.toString()
            // Example: ?action=activate&activateAction=open becomes
            // ?action=open&activateAction=open. Every occurrence is replaced, and if none exists
            // the URL is routed unchanged.
            val finalUrl = originUrl.replace("action=activate", "action=$action")
            DeepLinkRouter.route(
                req.activity,
                req.fragment,
                req.scanHandler,
                Uri.parse(finalUrl),
                req.extra ?: ""
            )
        } else {
            LinkResult.Success
        }

        //update analytics
        val extrasStr = uri.getQueryParameter("activateExtras")
        if (ShareActiveHelper.isShareCountZero()) {
            EventTracker.track(AnalyticsEvents.C_ECHO_TIME, buildMap {
                // Blank or unparsable extras are logged and dropped, so the event is still
                // tracked, just with an empty parameter map.
                val params = try {
                    if (!extrasStr.isNullOrBlank()) {
                        GsonUtil.getGson().fromJson(extrasStr, Map::class.java)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    Logger2.logError(e)

                    null
                }

                val p = (params as? Map<Any?, Any?>)?.let { ParamsConverter.convert(it) }
                p?.let(this::putAll)
            })
            ShareActiveHelper.recordShareTime()
        }

        return actionResult
    }
}
