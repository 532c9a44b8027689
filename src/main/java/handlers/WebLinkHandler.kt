package handlers

import app.navigation.WebViewNavActions
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

/**
 * action=web: the in-app web page for "url" ("title", "showTitle" and "exData" optional).
 */
class WebLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val uri = request.uri
        val url = uri.getQueryParameter("url")
        if (url.isNullOrEmpty()) return LinkResult.Failed("no url")
        if (request.activity == null && request.fragment == null) return LinkResult.Failed("no host")
        WebViewNavActions.openWebPage(
            request.activity,
            request.fragment,
            title = uri.getQueryParameter("title"),
            url = url,
            navVisible = uri.getQueryParameter("showTitle")?.toBooleanStrictOrNull() ?: true,
            exData = uri.getQueryParameter("exData"),
        )
        return LinkResult.Success
    }
}
