/*
 * Supplies a Rect via getScanRect; QRCodeScanner hands it to QrCodeAnalyzer.
 */
package camera

import android.graphics.Rect

interface ScanArea {
    fun getScanRect(): Rect
}
