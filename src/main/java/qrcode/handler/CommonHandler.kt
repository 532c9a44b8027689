/*
 * Handles scans whose content the server resolves to a creator QR login, and signs the user in
 * with the returned auth info. The raw content goes to the resolve API, the first response is
 * type-checked, and the login data is turned into auth info for loginWithAuthInfo. Returns false
 * for empty, unresolved or other-typed content. Once the type matches, it returns true whether the
 * login succeeds or fails.
 */
package qrcode.handler

import android.content.Context
import androidx.fragment.app.Fragment
import mgs.interactor.AccountStore
import app.api.GparkApi
import app.data.base.LoginResult
import app.data.base.Resource
import app.data.base.ResourceUtils
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import app.resources.ResourceIds
import com.talrotix.gpark.data.model.LoginStatusEvent
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.LoginWay
import com.talrotix.gpark.data.model.qrcode.CreatorQrLoginData
import com.talrotix.gpark.data.model.qrcode.QrCodeResolveApiRequest
import com.talrotix.gpark.data.model.qrcode.QrCodeResolveApiResponse
import com.talrotix.gpark.data.model.qrcode.ScanRequestData
import com.talrotix.gpark.data.model.qrcode.ScanResultData
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.context.GlobalContext

object CommonHandler : QrHandler {
    /**
     * Looked up eagerly when the object is first used, so Koin must already be started by then or
     * GlobalContext.get() throws.
     */
    val api: GparkApi = GlobalContext.get().get()

    override suspend fun process(context: Context, fragment: Fragment, scanData: ScanRequestData, scanResultData: ScanResultData): Boolean {
        if (scanResultData.content.isEmpty()) return false

        // Only the first emission is read; an empty flow gives null, which the type check below
        // rejects like any non-response value.
        val resolveResult = api.resolveQrCode(QrCodeResolveApiRequest(scanResultData.content)).firstOrNull()
            ?.let { ResourceUtils.getData(it) }

        if (resolveResult !is QrCodeResolveApiResponse) return false

        // Exact string match; any other resolved type is left for other handlers.
        if (resolveResult.type != "CREATOR_QR_LOGIN") return false
        val qrLoginData = resolveResult.data as? CreatorQrLoginData
        // The type already marks this as a login code, so malformed data is reported as a failed
        // login and the scan counts as handled.
        if (qrLoginData == null) {
            showToastResId(fragment, ResourceIds.loginFailed)
            return true
        }

        when (
            val loginState = api.loginWithAuthInfo(
                authInfoApiResult = Resource.Success(qrLoginData.toAuthInfoApiResult()),
                importType = LoginType.ExistAccount,
                way = LoginWay.QrCode,
                wz = ""
            ).firstOrNull()
        ) {
            is LoginResult.Success -> {
                // AccountStore is fetched from Koin on each success rather than held like api.
                GlobalContext.get().get<AccountStore>()
                    .postLoginStatus(loginState.data, LoginStatusEvent.LOGIN_SUCCESS)
                showToastResId(fragment, ResourceIds.loginSuccess)
            }
            is LoginResult.Failure -> showToastText(fragment, loginState.message)
            else -> showToastResId(fragment, ResourceIds.loginFailed)
        }
        // Every login outcome, including a null first emission that falls to the else branch,
        // consumes the scan.
        return true
    }
}
