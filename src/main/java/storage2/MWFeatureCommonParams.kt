/*
 * Answers bridge requests by sending, under the caller's messageId, either the common request
 * headers or a refreshed access token. handleRefreshAccessToken reads the "token" header and asks
 * the AccessTokenService over IPC for an access token. It makes up to three attempts, 500 ms
 * apart, and then replies on the main thread. sendCommonParams builds and sends its reply
 * synchronously on the calling thread.
 */
package storage2

import app.auth.AccessTokenService
import app.di2.CommonParams2
import app.protocol.MessageSender
import app.protocol2.BridgeActionProtocols
import com.meta.biz.ugc.model.InvokeCommonParams
import com.meta.biz.ugc.model.RefreshAccessToken
import ipc.client.IPCClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MWFeatureCommonParams : CoroutineScope by MainScope() {

    private val apiClient by lazy { CommonParams2() }

    fun handleRefreshAccessToken(messageId: Int) = launch(Dispatchers.IO) {
        val commonParams = apiClient.buildCommonParams()
        val token = commonParams.headers["token"] as String?

        val accessToken = retryOrNull(3, 500) {
            // An exception from the IPC call becomes null, so it counts as a failed attempt and
            // leads to a retry.
            runCatching {
                @Suppress("BlockingMethodInNonBlockingContext")
                IPCClient.instance.getProvider(AccessTokenService::class.java).getAccessToken(token)
            }.getOrNull()
        }

        withContext(Dispatchers.Main) {
            MessageSender.instance.buildMessageWithData(
                BridgeActionProtocols.instance.bridgeRefreshAccessToken,
                messageId,
                RefreshAccessToken(
                    !accessToken.isNullOrEmpty(),
                    "",
                    accessToken.orEmpty()
                )
            )
        }
    }


    fun sendCommonParams(messageId: Int) {
        val params = apiClient.buildCommonParams()
        MessageSender.instance.buildMessageWithData(
            BridgeActionProtocols.instance.bridgeInvokeApiCommonParams,
            messageId,
            InvokeCommonParams(
                true,
                "",
                params.headers
            )
        )
    }
}
