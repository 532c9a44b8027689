/*
 * Applies one fixed setup to a WebView: it hides both scrollbars and sets its WebSettings for
 * JavaScript, DOM and database storage, pop-up windows, file access, autoplay, UTF-8 text and
 * mixed content.
 */
package app.webview

import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView

object WebViewSettings {
    fun configure(webView: WebView) {
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false

        webView.settings.apply {
            javaScriptEnabled = true //支持js
            domStorageEnabled = true //开启 DOM storage API 功能
            databaseEnabled = true //开启 database storage API功能
            databasePath = "/data/data" //设置数据库缓存路径
            javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
            setSupportMultipleWindows(true) //支持多窗口
            allowFileAccess = true //设置可以访问文件
            allowFileAccessFromFileURLs = false //设置是否允许通过file url加载的Javascript读取其他的本地文件
            mediaPlaybackRequiresUserGesture = false //支持自动播放
            defaultTextEncodingName = "UTF-8" //设置编码格式
            savePassword = false // 关闭密码保存提醒功能
            // Compatibility mode lets an https page load some http content, as WebView decides,
            // rather than allowing all of it or blocking all of it.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // safeBrowsingEnabled exists only from API 26, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                safeBrowsingEnabled = false
            }
        }
    }
}
