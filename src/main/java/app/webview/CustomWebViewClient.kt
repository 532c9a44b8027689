/*
 * Records how each page load in a fragment's WebView ends. onPageStarted resets the report flag,
 * the start time and currentUrl; onReceivedError flags a failure for that URL; onPageFinished
 * sends one timing event per start and passes success and error code to onPageResult. Non-http
 * links are offered to outside apps, and a renderer loss is tracked and then reported.
 */
package app.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.util2.WebUtil
import app.logging.Logger2

/**
 * 类描述：webviewClient
 */
class CustomWebViewClient(
    val fragment: Fragment,
    val onPageResult: (Boolean, Int) -> Unit,
    val onRenderGone: () -> Unit
) : WebViewClient() {
    var pageSuccess = false
    /**
     * Set by a matching error and cleared at the end of each onPageFinished, so a failure does not
     * carry over into the next load.
     */
    var hasError = false
    var errorCode = 0
    /**
     * Stops a second onPageFinished for the same start from sending the event again.
     */
    var pageReported = false
    var currentUrl: String? = null
    var pageStartTime = System.currentTimeMillis()

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        pageSuccess = !hasError
        if (!pageReported) {
            // time is the number of milliseconds since the last onPageStarted, or since this
            // client was built if no start came first.
            EventTracker.track(
                AnalyticsEvents.C_PROFILE_EDIT_CITY_DONE,
                "success" to pageSuccess.toString(),
                "time" to (System.currentTimeMillis() - pageStartTime),
                "url" to url.toString()
            )
            pageReported = true
        }

        onPageResult(pageSuccess, errorCode)
        hasError = false

        Logger2.debug("onPageFinished: $url")
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageReported = false
        Logger2.debug("onPageStarted: $url")
        pageStartTime = System.currentTimeMillis()
        currentUrl = url
    }

    /**
     * Feeds the request-based error into the older overload below; a null error gives code 0, and
     * a null description or URL becomes the text "null".
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        onReceivedError(
            view,
            e?.errorCode ?: 0,
            e?.description.toString(),
            request?.url.toString()
        )
    }

    public override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        Logger2.error("onReceivedSslError: called.")
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // type: 1 = renderer crashed, 2 = killed by the system, 0 = not reported on this SDK
        val type: Int
        val priority: Int
        // didCrash and rendererPriorityAtExit need API 26, so older releases report type 0 and
        // priority -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = if (detail?.didCrash() == true) 1 else 2
            priority = detail?.rendererPriorityAtExit() ?: -1
        } else {
            type = 0
            priority = -1
        }
        EventTracker.track(
            AnalyticsEvents.ADD_POST_ADD_MEDIA_CLICK,
            "type" to type.toString(),
            "priority" to priority
        )
        onRenderGone()
        // Returning true tells WebView that the loss was handled, so the app process keeps
        // running; this WebView can no longer be used.
        return true
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        Logger2.debug("shouldOverrideUrlLoading2: $url")
        return shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Logger2.debug("shouldOverrideUrlLoading: $url")
        if (url != null) {
            val uri = Uri.parse(url)
            // URLs that WebUtil.isHttpUrl accepts get the default handling; any other URL is
            // offered to an outside activity and is never loaded here, whether or not an activity
            // is found.
            if (WebUtil.isHttpUrl(url)) {
                return super.shouldOverrideUrlLoading(view, url)
            }

            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
                fragment.startActivity(intent) // 启动
            }

            return true
        }

        return super.shouldOverrideUrlLoading(view, url as String?)
    }

    public override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        Logger2.error("onReceivedError: $errorCode, description: $description, failingUrl: $failingUrl")

        // Errors for subresources carry their own URLs, so only a failure of the URL from
        // onPageStarted marks the page as failed.
        if (currentUrl == failingUrl) {
            hasError = true
            pageSuccess = false
            this.errorCode = errorCode
        }
    }
}
