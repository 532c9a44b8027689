package com.talrotix.gpark.ui.dialog

import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogmanager.WebViewDialogArgs
import app.fragment.BaseDialogFragment
import app.storage3.viewBinding
import app.webview.CustomWebViewClient
import app.webview.WebViewSettings
import com.talrotix.gpark.databinding.DialogWebviewBinding

/**
 * A web page over the current screen (WebViewNavActions.showWebViewDialog): the WebView fills the
 * dialog's root and loads WebViewDialogArgs.url; a page whose renderer is gone closes the dialog.
 */
class WebViewDialog : BaseDialogFragment() {

    private val binding by viewBinding(DialogWebviewBinding::inflate)
    val args by lazy { WebViewDialogArgs.fromBundle(requireArguments()) }
    private var webView: WebView? = null

    override fun createBinding() = binding

    override fun getHeight2(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initView() {
        val web = WebView(requireContext())
        WebViewSettings.configure(web)
        web.webViewClient = CustomWebViewClient(this, { _, _ -> }, { dismissAllowingStateLoss() })
        binding.root.addView(web, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView = web
    }

    override fun initData() {
        webView?.loadUrl(args.url)
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
