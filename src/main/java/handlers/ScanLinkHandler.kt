package handlers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.deeplink.handlers.BasicNavigateLinkHandler
import app.navigation.ChatSettingNavigator
import com.talrotix.gpark.data.model.qrcode.ScanEntry
import com.talrotix.gpark.data.model.qrcode.ScanRequestData
import com.talrotix.gpark.data.model.qrcode.ScanResultData
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult
import kotlinx.coroutines.launch
import mgs.interactor.QrCodeInteractor
import org.koin.core.context.GlobalContext

/**
 * action=scan (app.navigation.DeepLinkRouter.openScan): opens the QR scanner for the game named in
 * "data"; the scan result is run through the QR code handlers from the fragment that opened it.
 */
class ScanLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val fragment = request.fragment ?: return LinkResult.Failed("fragment is null")
        val activity = (request.activity ?: fragment.activity) as? FragmentActivity
            ?: return LinkResult.Failed("activity is null")
        val args = request.uri.getQueryParameter("data")?.let(BasicNavigateLinkHandler::decodeBundle) ?: Bundle()

        activity.supportFragmentManager.setFragmentResultListener(REQUEST_KEY, fragment) { _, bundle ->
            val requestData = ScanRequestData.from(bundle)
            val resultData = ScanResultData.from(bundle)
            if (requestData != null && resultData != null) {
                fragment.lifecycleScope.launch {
                    GlobalContext.get().get<QrCodeInteractor>()
                        .dispatchQRCodeScanResult(fragment, requestData, resultData)
                }
            }
        }
        ChatSettingNavigator.requestCameraAndScan(
            activity,
            fragment,
            REQUEST_KEY,
            ScanEntry.Unknown,
            gameCode = args.getString("from_game_id"),
            pkg = args.getString("from_game_package_name"),
            reportKey = args.getString("from_game_type"),
        )
        return LinkResult.Success
    }

    companion object {
        const val REQUEST_KEY = "key_request_scan_qr_code.from.deeplink"
    }
}
