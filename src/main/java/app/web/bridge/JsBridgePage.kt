package app.web.bridge

import android.graphics.Color
import android.media.MediaScannerConnection
import android.view.View
import android.webkit.WebView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.WebViewNavActions
import com.talrotix.gpark.data.model.event.PayResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mgs.interactor.AccountStore
import org.json.JSONObject
import org.koin.core.context.GlobalContext

/** The page a [JsBridgeApi] works for: its fragment and WebView, and the native title bar (the page's own, if it has one) and status bar it controls. */
class JsBridgePage(val fragment: Fragment, val webView: WebView, private val titleBar: View? = null) {
    var lastPayResult: PayResult? = null
        private set

    val lifecycleScope get() = fragment.lifecycleScope

    fun fragment(): Fragment = fragment

    fun callJs(method: String, data: String?) {
        val js = "javascript:$method(${JSONObject.quote(data ?: "")})"
        webView.post { webView.evaluateJavascript(js, null) }
    }

    fun pushPayResult(payResult: PayResult) {
        lastPayResult = payResult
    }

    fun notifyImageSaved(path: String) {
        fragment.context?.let { MediaScannerConnection.scanFile(it, arrayOf(path), null, null) }
    }

    fun getUuid(): String? = GlobalContext.get().get<AccountStore>().uuid.ifEmpty { null }

    fun nativeTitle(): String? = fragment.activity?.title?.toString()

    fun isNativeTitleShow(): Boolean = titleBar?.isVisible == true

    suspend fun setNativeTitleShow(show: Boolean) = withContext(Dispatchers.Main) {
        titleBar?.isVisible = show
    }

    private fun window() = (fragment as? DialogFragment)?.dialog?.window ?: fragment.activity?.window

    fun statusBarTextColor(): Boolean =
        window()?.let { WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars } ?: false

    suspend fun setStatusBarTextColor(dark: Boolean) = withContext(Dispatchers.Main) {
        window()?.let { WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = dark }
    }

    fun statusBarBgColor(): String = String.format("#%08X", window()?.statusBarColor ?: 0)

    suspend fun setStatusBarBgColor(color: String): Boolean = withContext(Dispatchers.Main) {
        val value = runCatching { Color.parseColor(color) }.getOrNull() ?: return@withContext false
        val w = window() ?: return@withContext false
        w.statusBarColor = value
        true
    }

    suspend fun setStatusBarShow(show: Boolean) = withContext(Dispatchers.Main) {
        window()?.let {
            val c = WindowCompat.getInsetsController(it, it.decorView)
            if (show) c.show(WindowInsetsCompat.Type.statusBars()) else c.hide(WindowInsetsCompat.Type.statusBars())
        }
    }

    fun openWeb(title: String?, url: String, isLayoutMax: Boolean, showTitle: Boolean) {
        WebViewNavActions.openWebPage(fragment.context, fragment, title, url, isLayoutMax, navVisible = showTitle)
    }

    suspend fun close() = withContext(Dispatchers.Main) {
        when {
            fragment is DialogFragment -> fragment.dismissAllowingStateLoss()
            !runCatching { fragment.findNavController().popBackStack() }.getOrDefault(false) -> fragment.activity?.finish()
        }
    }

    suspend fun goBack(): Boolean = withContext(Dispatchers.Main) {
        if (webView.canGoBack()) {
            webView.goBack()
            true
        } else false
    }
}
