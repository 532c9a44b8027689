/*
 * Handles scanned http or https links whose host matches a trusted domain from the app's stored
 * configuration. A trusted link is sent to the API's scan endpoint, and the first result is
 * dispatched by its action. A scheme link is routed as a deep link when supported, login and
 * preview requests open their screens while the fragment is attached, and any other action is
 * shown as text. Failures and missing data become toasts, and process reports true once the link
 * is trusted, whatever the later outcome.
 */
package qrcode.handler

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import app.api.GparkApi
import app.cache.local.AppDataStore
import app.lifecycle2.showToastResId as showMessage
import app.lifecycle2.showText
import app.navigation.DeepLinkRouter
import app.navigation.LoginNavActions
import app.navigation.PreviewNavActions
import app.resources.ResourceIds
import app.viewutil.ToastUtil
import com.talrotix.gpark.data.model.PreviewGameToken
import com.talrotix.gpark.data.model.QrResult
import com.talrotix.gpark.data.model.SchemeJump
import com.talrotix.gpark.data.model.SsoLoginRequest
import com.talrotix.gpark.data.model.qrcode.ScanRequestData
import com.talrotix.gpark.data.model.qrcode.ScanResultData
import com.talrotix.gpark.function.deeplink.DeepLinkRouter as DeepLinkChecker
import app.di.ServiceLocator
import kotlinx.coroutines.flow.first
import app.logging.Logger2
import app.data.base.Resource
import app.data.base.dataOrDefault

internal object TrustLinkHandler : QrHandler {

    /**
     * Both dependencies are fetched from the service locator when this object is first
     * initialized, so the locator must already hold them.
     */
    private val configService: AppDataStore = ServiceLocator.get().get()
    private val qrRepository: GparkApi = ServiceLocator.get().get()

    override suspend fun process(
        context: Context,
        fragment: Fragment,
        requestData: ScanRequestData,
        resultData: ScanResultData,
    ): Boolean {
        // A parse failure yields null, which isTrustedUri rejects.
        val uri = runCatching { Uri.parse(resultData.content) }.getOrNull()
        if (!uri.isTrustedUri()) return false

        // True is returned even when the server call fails or the action is unknown, because a
        // trusted link is claimed before the result is known.
        handleTrustedLink(context, fragment, resultData.content)
        return true
    }

    private fun fetchQrResult(content: String) = qrRepository.scanQrCode(content)

    /**
     * Only a SchemeJump payload with a parsable schemeUrl is routed; otherwise the server's
     * message is shown, or a generic error when that message is null or empty.
     */
    private fun handleQrResult(context: Context, qrResult: Resource<QrResult>) {
        val schemeJump = qrResult.data?.data as? SchemeJump
        val uri = schemeJump?.let { runCatching { Uri.parse(it.schemeUrl) }.getOrNull() }
        if (uri != null) {
            // DeepLinkChecker decides whether the link is supported, and DeepLinkRouter then
            // starts it with "qr_code" as the source tag.
            if (DeepLinkChecker.canHandle(uri)) {
                DeepLinkRouter.startWithUri(context, uri, "qr_code")
            } else {
                context.showMessage(ResourceIds.UNSUPPORTED_LINK)
            }
        } else {
            Logger2.d("metadeeplink handleFromQR %s", qrResult)
            val message = qrResult.message
            if (!message.isNullOrEmpty()) {
                context.showText(message)
            } else {
                context.showMessage(ResourceIds.UNKNOWN_ERROR)
            }
        }
    }

    private suspend fun handleTrustedLink(
        context: Context,
        fragment: Fragment,
        rawLink: String,
    ) {
        // first() suspends until the flow emits and handles only that value.
        val result = fetchQrResult(rawLink).first()
        Logger2.log("onGetUrlLink result:${result.data}")
        // A failure shows the server's message as a toast and ends handling.
        if (result is Resource.Failure) {
            ToastUtil.showToast(context, result.message)
            return
        }

        val qrInfo = result.dataOrDefault(null)
        val action = qrInfo?.action

        // Null data or a null or empty action is treated as an unknown error.
        if (qrInfo == null || action.isNullOrEmpty()) {
            context.showMessage(ResourceIds.UNKNOWN_ERROR)
            return
        }

        when (action) {
            "scheme" -> {
                handleQrResult(context, result)
            }

            "qrLogin" -> {
                // If the fragment is detached, the scan is dropped with no message.
                if (!fragment.isAdded) return
                val ssoLoginRequest = qrInfo.data as SsoLoginRequest?
                LoginNavActions.openQrLogin(fragment, ssoLoginRequest)
            }

            "previewerGame" -> {
                if (!fragment.isAdded) return
                // A missing or differently typed payload gives an empty token and run level rather
                // than failing.
                val previewGameToken = qrInfo.data as? PreviewGameToken
                PreviewNavActions.openPreview(
                    fragment = fragment,
                    token = previewGameToken?.token ?: "",
                    runLevel = previewGameToken?.runLevel ?: ""
                )
            }

            else -> {
                // Unrecognized actions echo the action name through the format resource.
                context.showText(
                    context.getString(ResourceIds.FORMAT_WITH_ARG, action)
                )
            }
        }
    }

    // Configured domains may contain "*" wildcards; after removing them the host has to be the rest or a subdomain of it.
    fun Uri?.isTrustedUri(): Boolean {
        if (this == null) return false
        // A custom-scheme URI is rejected here before the domain list is read.
        if (scheme !in arrayOf("http", "https")) return false
        val url = host
        if (url.isNullOrEmpty()) return false
        // Example: the value "*.example.com,example.org" gives the entries ".example.com" and
        // "example.org"; host "a.example.com" matches the first entry, while host "example.com"
        // matches neither.
        val safeDomain = configService.getPlayerCacheHelper().qRTrustedDomainValue
        return safeDomain.split(",").any {
            // An exception while checking one entry counts as no match, so the remaining entries
            // are still tried.
            runCatching { url.matchesDomain(it.replace("*", "")) }
                .getOrDefault(false)
        }
    }

    /**
     * An empty entry never matches. A leading dot requires a strict subdomain, so "a.b.com"
     * matches ".b.com" but "b.com" does not. Otherwise the exact host or any subdomain matches,
     * while "xb.com" does not match "b.com".
     */
    private fun String.matchesDomain(domain: String): Boolean = when {
        domain.isEmpty() -> false
        domain.startsWith(".") -> endsWith(domain)
        else -> this == domain || endsWith(".$domain")
    }
}
