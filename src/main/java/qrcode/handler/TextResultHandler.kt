/*
 * Shows any scanned content as a toast-style text built from a format string resource, and always
 * reports the scan as handled.
 */
package qrcode.handler

import android.content.Context
import androidx.fragment.app.Fragment
import app.lifecycle2.showText
import app.resources.ResourceIds
import com.talrotix.gpark.data.model.qrcode.ScanRequestData
import com.talrotix.gpark.data.model.qrcode.ScanResultData

internal object TextResultHandler : QrHandler {

    override suspend fun process(
        context: Context,
        fragment: Fragment,
        requestData: ScanRequestData,
        resultData: ScanResultData,
    ): Boolean {
        context.showText(context.getString(ResourceIds.FORMAT_WITH_ARG, resultData.content))
        // Every input, including empty content, returns true, since nothing here rejects a scan.
        return true
    }
}
