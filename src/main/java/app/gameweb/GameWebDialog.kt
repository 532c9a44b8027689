/*
 * Hosts a full-height, immersive dialog that shows a game-supplied URL in a WebView created in
 * code. `initView` builds the WebView, attaches it to the binding root, exposes the JavaScript
 * bridge only to matching hosts and starts loading. `onPause`, `onResume` and `onDestroyView`
 * forward lifecycle to the same `webView` field. The companion `show` registers a one-shot
 * fragment-result listener, and `onDestroyView` fires it through `GAME_WEB_DIALOG_KEY`.
 */
package app.gameweb

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.MavericksDialogFragment
import app.lifecycle2.setFragmentResult
import app.lifecycle2.showToastResId
import app.logging.Logger2
import app.bridge.MetaAppStoreHolder
import app.resources.ColorRes
import app.resources.ResourceIds
import app.storage3.LifecycleViewBindingProperty
import app.util2.WebUtil
import com.airbnb.mvrx.args as argsDelegate
import com.airbnb.mvrx.asMavericksArgs as createArgs
import app.web.bridge.JsBridgePage
import app.web.bridge.JsBridgeApi
import app.webview.CustomWebViewClient
import app.webview.FileChooserChromeClient
import app.webview.WebViewSettings
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.data.model.event.InGameOpenWebEvent
import com.talrotix.gpark.databinding.DialogGameWebBinding
import kotlin.properties.ReadOnlyProperty

class GameWebDialog : MavericksDialogFragment() {

    /**
     * Reads the `InGameOpenWebEvent` that `show` stores in `arguments` via `createArgs`.
     */
    private val argsDelegate: ReadOnlyProperty<Fragment, InGameOpenWebEvent> = argsDelegate()

    /**
     * Inflates the binding through `layoutInflater`; `createBinding` reads this same property.
     */
    private val bindingDelegate = LifecycleViewBindingProperty<GameWebDialog, DialogGameWebBinding> {
        DialogGameWebBinding.inflate(layoutInflater)
    }

    val args: InGameOpenWebEvent
        get() {
            return argsDelegate.getValue(this, ::args)
        }

    /**
     * Null until `initView` manages to construct a WebView, and reset to null in `onDestroyView`,
     * so every use goes through a null check.
     */
    private var webView: WebView? = null

    override fun getExtraTag(): String = "game_web_dialog"

    override fun getHeight2(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Each call steps back one page if the WebView has history, otherwise dismisses; it always
     * returns true.
     */
    override fun isLogEnabled(): Boolean {
        goBackOrDismiss()
        return true
    }

    /**
     * Dismisses directly when no WebView exists, for example after construction failed in
     * `initView`.
     */
    private fun goBackOrDismiss() {
        webView?.let {
            if (it.canGoBack()) {
                it.goBack()
            } else {
                dismissAllowingStateLoss()
            }
        } ?: dismissAllowingStateLoss()
    }

    override fun isImmersive() = true

    override fun shouldUseDisplayCutout(): Boolean {
        return true
    }

    override fun initView() {
        // WebView construction can throw, for instance when the system WebView cannot be loaded;
        // the failure becomes a toast and a dismissal instead of a crash.
        val webViewCapture = runCatching {
            WebView(requireContext())
        }
        val webRes = webViewCapture.getOrNull()
        if (webRes == null) {
            showToastResId(ResourceIds.webLoadFailed)
            goBackOrDismiss()
            return
        }
        webView = webRes
        val skinColor = resources.getColor(ColorRes.webBackground)
        webRes.setBackgroundColor(skinColor)
        // Index 0 places the WebView beneath any views already in the layout root.
        createBinding().root.addView(
            webRes,
            0, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // The native bridge only for the app's own pages: on its backend's host, or on its web
        // domain (BuildConfig.SCHEME_HOST) or a subdomain of it. Other pages load without it.
        val pageHost = Uri.parse(args.url).host.orEmpty()
        // Example: a host "a.<SCHEME_HOST>" passes the suffix test, but "x<SCHEME_HOST>" fails it
        // because the check requires the leading dot.
        if (pageHost == Uri.parse(BuildConfig.BASE_URL).host || pageHost == BuildConfig.SCHEME_HOST ||
            pageHost.endsWith("." + BuildConfig.SCHEME_HOST)
        ) {
            // Page scripts reach the bridge under the global name "MetaX".
            webRes.addJavascriptInterface(
                JsBridgeApi(JsBridgePage(this@GameWebDialog, webRes)),
                "MetaX"
            )
        }

        WebViewSettings.configure(webRes)
        // Remote inspection is on only when `LOG_DEBUG` is set.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.LOG_DEBUG)
        webRes.webChromeClient = FileChooserChromeClient(this)
        // The second callback is wrapped in `runCatching` so that an exception from the toast or
        // the dismissal, such as one thrown after detachment, does not escape the callback.
        webRes.webViewClient = CustomWebViewClient(this,
            { isSuccess: Boolean, errorCode: Int ->
                Logger2.log("isSuccess: $isSuccess $errorCode")
            }, {
                runCatching {
                    showToastResId(ResourceIds.webLoadFailed)
                    dismissAllowingStateLoss()
                }
            }
        )
        // Loading comes last so that the bridge, settings and both clients are in place before the
        // first page request.
        webRes.loadUrl(args.url)
    }

    override fun createBinding(): DialogGameWebBinding {
        return bindingDelegate.getValue(this, ::bindingDelegate)
    }

    /**
     * The store is notified and the result is posted first, which triggers the listener registered
     * in `show`. The WebView is then torn down before the base class destroys the view.
     */
    override fun onDestroyView() {
        MetaAppStoreHolder.store.onGameWebClosed(args.gameId, args.messageId, args.url)
        setFragmentResult(GAME_WEB_DIALOG_KEY, Bundle.EMPTY)
        webView?.run {
            webChromeClient = null
            // Swaps in a plain client so later callbacks no longer reach `CustomWebViewClient`,
            // which holds this fragment.
            webViewClient = WebViewClient()
            parent?.let {
                (it as? ViewGroup)?.removeView(this)
            }
            WebUtil.destroyWebView(this)
            webView = null
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        webView?.run {
            WebUtil.pauseWebView(this)
        }
    }

    override fun onResume() {
        super.onResume()
        webView?.run {
            WebUtil.resumeWebView(this)
        }
    }

    /**
     * Returns without dismissing when `activity` is null or finishing, because `null == false`
     * evaluates to false.
     */
    fun dismissIfActive() {
        val isActive = activity?.isFinishing == false
        if (!isActive) {
            return
        }
        dismissAllowingStateLoss()
    }

    companion object {

        private const val GAME_WEB_DIALOG_KEY = "GameWebDialog"
        /**
         * The listener is registered before `show` so the result posted in `onDestroyView` reaches
         * it. It clears both the result and itself, so `onResult` runs once, and it is bound to
         * the activity's lifecycle.
         */
        fun show(
            activity: FragmentActivity,
            args: InGameOpenWebEvent,
            onResult: (MavericksDialogFragment) -> Unit,
        ): GameWebDialog {
            val fragment = GameWebDialog()
            activity.supportFragmentManager.setFragmentResultListener(
                GAME_WEB_DIALOG_KEY, activity
            ) { key, bundle ->
                activity.supportFragmentManager.clearFragmentResult(GAME_WEB_DIALOG_KEY)
                activity.supportFragmentManager.clearFragmentResultListener(GAME_WEB_DIALOG_KEY)
                onResult(fragment)
            }
            fragment.arguments = args.createArgs()
            fragment.show(activity.supportFragmentManager, GAME_WEB_DIALOG_KEY)
            return fragment
        }

    }

}
