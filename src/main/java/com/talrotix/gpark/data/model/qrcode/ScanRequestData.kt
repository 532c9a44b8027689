/*
 * Rebuilds a scan request, an entry plus an extra bundle, from fixed Bundle keys.
 */
package com.talrotix.gpark.data.model.qrcode

import android.os.Bundle

data class ScanRequestData(
    val entry: ScanEntry,
    val customData: Bundle = Bundle.EMPTY,
) {
    companion object {
        fun from(bundle: Bundle): ScanRequestData? {
            // Returns null when no ScanEntry is stored under the entry key.
            val entry = bundle.getSerializable("scan.result.request.entry") as? ScanEntry
                ?: return null
            // Missing data falls back to Bundle.EMPTY.
            val data = bundle.getBundle("scan.result.request.data")
                ?: Bundle.EMPTY
            return ScanRequestData(entry = entry, customData = data)
        }
    }
}
