/*
 * Opens scanned content that begins with "http" in the in-app web view, and returns false without
 * acting when the prefix is absent or the fragment is detached.
 */
package qrcode.handler

import android.content.Context
import androidx.fragment.app.Fragment
import app.navigation.WebViewNavActions
import com.talrotix.gpark.data.model.qrcode.ScanRequestData
import com.talrotix.gpark.data.model.qrcode.ScanResultData

internal object HttpScanHandler : QrHandler {

    override suspend fun process(
        context: Context,
        fragment: Fragment,
        requestData: ScanRequestData,
        resultData: ScanResultData,
    ): Boolean {
        val uri = resultData.content
        // The prefix check also admits "https"; navigation goes through the fragment, so it is
        // skipped unless the fragment is attached.
        if (uri.startsWith("http") && fragment.isAdded) {
            WebViewNavActions.openUrl(fragment, url = uri)
            return true
        }
        return false
    }
}
