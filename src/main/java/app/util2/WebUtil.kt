/*
 * Helpers for managing WebViews and calling JavaScript in them. destroyWebView tears a view down,
 * and pauseWebView and resumeWebView form a matching pair for lifecycle events. loadJs builds a
 * javascript: URL in which every argument passes through escapeJsString and is wrapped as a
 * single-quoted string literal, then loads it on the main dispatcher. schemes lists non-http URL
 * schemes, and getUserAgent delegates to PandoraEnv.
 */
package app.util2

import android.view.ViewGroup
import android.webkit.WebView
import app.ids.PandoraEnv
import app.logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WebUtil {

    val schemes: List<String> = listOf("tel", "voicemail", "sms", "mailto", "geo", "google.streetview", "metaapp")

    fun destroyWebView(webView: WebView) {
        // Loading an empty document first replaces the current page before the view is detached
        // and destroyed.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.handler?.removeCallbacksAndMessages(null)
        // The view is detached from its parent before destroy is called.
        if (webView.parent != null) {
            (webView.parent as ViewGroup).removeView(webView)
        }
        webView.removeAllViews()
        webView.removeJavascriptInterface("MetaX")
        webView.webChromeClient = null
        webView.destroy()
    }

    fun getUserAgent(): String {
        return PandoraEnv.getUtilsHelper().getUserAgent()
    }

    /**
     * 判断是不是 http(s)
     */
    fun isHttpUrl(url: String): Boolean {
        return url.startsWith("http", true) || url.startsWith("https", true)
    }

    suspend fun loadJs(view: WebView, action: String, params: Array<Any?>) {
        withContext(Dispatchers.Main) {
            val sb = StringBuilder()
            sb.append("javascript:")
            // For "cb(1)" only "cb(" is kept and the inline arguments are dropped, so params
            // supply every argument; action "cb" with params [1, "a'b"] gives
            // javascript:cb('1','a\'b').
            if (action.contains("(")) {
                sb.append(action.substring(0, action.indexOf("(") + 1))
            } else {
                sb.append(action)
                sb.append("(")
            }
            var isFirst = true
            for (p in params) {
                if (isFirst) {
                    isFirst = false
                } else {
                    sb.append(",")
                }
                // Each value becomes a string literal, so numbers and booleans reach JavaScript as
                // strings.
                sb.append("'").append(escapeJsString(p)).append("'")
            }
            sb.append(")")
            val result = sb.toString()
            Logger2.log("App.loadJs=$result")
            view.loadUrl(result)
        }
    }

    private fun escapeJsString(value: Any?): String {
        // A null argument becomes the text "null".
        val s = value.toString()
        val sb = StringBuilder(s.length)
        for (c in s) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                '%' -> sb.append("\\x25")
                else -> if (c < ' ') sb.append("\\u%04x".format(c.code)) else sb.append(c)
            }
        }
        return sb.toString()
    }

    fun pauseWebView(webView: WebView) {
        // onPause affects this view only, while pauseTimers pauses timers for all WebViews in the
        // process.
        webView.onPause()
        webView.pauseTimers()
    }

    fun resumeWebView(webView: WebView) {
        webView.onResume()
        webView.resumeTimers()
    }

}
