/*
 * Request payload wrapping the raw, possibly null, scanned QR string.
 */
package com.talrotix.gpark.data.model.qrcode

data class QrCodeResolveApiRequest(
    val qrStr: String?,
)
