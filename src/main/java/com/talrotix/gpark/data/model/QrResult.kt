/*
 * Pairs a QR code's action string with its typed payload; the constants name the recognized
 * actions.
 */
package com.talrotix.gpark.data.model

data class QrResult(
    val action: String?,
    val data: QrParams?,
) {
    companion object {
        const val ACTION_PREVIEW_GAME = "previewerGame"
        const val ACTION_SSO_LOGIN = "qrLogin"
        const val ACTION_SCHEME = "scheme"
    }
}
