/*
 * Contract for scan handlers: process returns true when it has taken the scan and false when the
 * content is not its kind.
 */
package qrcode.handler

import android.content.Context
import androidx.fragment.app.Fragment
import com.talrotix.gpark.data.model.qrcode.ScanRequestData
import com.talrotix.gpark.data.model.qrcode.ScanResultData

interface QrHandler {
    suspend fun process(context: Context, fragment: Fragment, scanData: ScanRequestData, scanResultData: ScanResultData): Boolean
}
