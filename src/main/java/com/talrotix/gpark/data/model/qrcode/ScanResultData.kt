/*
 * Rebuilds a scan result, its text plus its source, from a Bundle.
 */
package com.talrotix.gpark.data.model.qrcode

import android.os.Bundle

data class ScanResultData(
    val content: String,
    val source: Source,
) {
    companion object {
        fun from(bundle: Bundle): ScanResultData? {
            val source = bundle.getSerializable("scan.result.source") as? Source ?: return null
            // A missing source gives null, and missing text gives an empty string.
            val rawValue = bundle.getString("scan.result", "")
            return ScanResultData(content = rawValue, source = source)
        }
    }
}
