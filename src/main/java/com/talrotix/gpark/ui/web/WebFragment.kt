package com.talrotix.gpark.ui.web

import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragment.BaseFragment
import app.gameweb.WebFragmentArgs
import app.lifecycle2.bindBackPressCallback
import app.lifecycle2.setVisible
import app.logging.Logger2
import app.resources.ColorRes
import app.storage3.LifecycleViewBindingProperty
import app.util2.WebUtil
import app.web.bridge.JsBridgePage
import app.web.bridge.JsBridgeApi
import app.webview.CustomWebViewClient
import app.webview.FileChooserChromeClient
import app.webview.WebViewSettings
import com.talrotix.gpark.databinding.FragmentWebBinding

/**
 * The in-app web page (nav destination webPage, WebViewNavActions.openWebPage): the title bar shows
 * args.title when args.showTitle, the WebView loads args.url with the JS bridge attached, and back
 * goes back in the page's history before leaving the page.
 */
class WebFragment : BaseFragment() {
    override val binding: FragmentWebBinding by LifecycleViewBindingProperty {
        FragmentWebBinding.inflate(layoutInflater)
    }
    private val args by navArgs<WebFragmentArgs>()
    private val chromeClient = FileChooserChromeClient(this)
    private var webView: WebView? = null

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            goBack()
        }
    }

    override fun getPageName(): String = "web"

    override fun initView() {
        bindBackPressCallback(viewLifecycleOwner, backCallback)
        binding.titleBar.setVisible(args.showTitle)
        binding.titleBar.setTitle(args.title)
        binding.titleBar.setOnBackAntiViolenceClickedListener { goBack() }
        binding.statusBarPlaceholder.setVisible(args.showStatusBar)
        args.statusBarColor?.let { color ->
            runCatching { Color.parseColor(color) }.getOrNull()?.let { binding.statusBarPlaceholder.setBackgroundColor(it) }
        }
        // the layout declares the container before the title bar (its ids keep their order), so it goes below it here
        (binding.container.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, binding.titleBar.id)
        val web = WebView(requireContext())
        web.setBackgroundColor(resources.getColor(ColorRes.webBackground))
        binding.container.addView(web, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        WebViewSettings.configure(web)
        web.addJavascriptInterface(JsBridgeApi(JsBridgePage(this, web, binding.titleBar)), "MetaX")
        web.webChromeClient = chromeClient
        web.webViewClient = CustomWebViewClient(this, { success, code ->
            Logger2.log("isSuccess: $success $code")
            if (success) binding.loadingView.hide() else binding.loadingView.showError()
        }, { findNavController().popBackStack() })
        binding.loadingView.setOnRetryListener { webView?.reload() }
        binding.loadingView.showLoading()
        webView = web
        web.loadUrl(args.url)
    }

    override fun loadData() {
    }

    private fun goBack() {
        val web = webView
        if (web != null && web.canGoBack()) {
            web.goBack()
        } else {
            findNavController().popBackStack()
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.let { WebUtil.pauseWebView(it) }
    }

    override fun onResume() {
        super.onResume()
        webView?.let { WebUtil.resumeWebView(it) }
    }

    override fun onDestroyView() {
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            WebUtil.destroyWebView(it)
        }
        webView = null
        super.onDestroyView()
    }
}
