package mgs.interactor

import android.content.Context
import androidx.fragment.app.Fragment
import app.api.GparkApi
import app.cache.local.AppDataStore
import com.talrotix.gpark.data.model.qrcode.ScanRequestData
import com.talrotix.gpark.data.model.qrcode.ScanResultData
import qrcode.handler.CommonHandler
import qrcode.handler.HttpScanHandler
import qrcode.handler.MgsHandler
import qrcode.handler.QrHandler
import qrcode.handler.TextResultHandler
import qrcode.handler.TrustLinkHandler

/**
 * Runs a scanned QR code through the handlers in turn until one claims it: app links (a profile or
 * a shared room), links on trusted domains (resolved by the server), creator-centre login codes,
 * other web links, and last any text, which is shown as is.
 */
class QrCodeInteractor(
    private val api: GparkApi,
    private val context: Context,
    private val serviceProvider: AppDataStore,
) {
    private val handlers: List<QrHandler> = listOf(
        MgsHandler,
        TrustLinkHandler,
        CommonHandler,
        HttpScanHandler,
        TextResultHandler,
    )

    /**
     * Returns whether a handler claimed the scan. The fragment's context is used while it is
     * attached, the application's otherwise.
     */
    suspend fun dispatchQRCodeScanResult(
        iFragment: Fragment,
        request: ScanRequestData,
        result: ScanResultData,
    ): Boolean {
        val ctx = iFragment.context ?: context
        return handlers.any { it.process(ctx, iFragment, request, result) }
    }
}
