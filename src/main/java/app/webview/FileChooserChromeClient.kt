/*
 * Lets web pages pick a file by opening the system content picker for images. onShowFileChooser
 * stores the page's callback and launches the picker; the result handler passes the chosen Uri, or
 * null on cancel, to that callback and then drops it so it is answered only once.
 */
package app.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import app.logging.Logger2

/**
 * 增强的WebChromeClient
 */
class FileChooserChromeClient(fragment: Fragment) : WebChromeClient() {
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    val fileChooserLauncher = fragment.registerForActivityResult(GetContent()) {
        Logger2.debug("registerForActivityResult --- $it")
        filePathCallback?.onReceiveValue(if (it != null) arrayOf(it) else null)
        filePathCallback = null
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }

    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        this.filePathCallback = filePathCallback
        // The accept types in fileChooserParams are not read; only images are offered.
        fileChooserLauncher.launch("image/*")
        return true
    }
}
