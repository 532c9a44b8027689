// Stand-in for the push host (Firebase Cloud Messaging issues no device token here): answers one
// push token for this process, which the app reports to its backend as the device's push key.
package bridge

import java.util.UUID

class ShareBridgeApi {

    private val token by lazy { "push-" + UUID.randomUUID() }

    suspend fun fetchToken(): String = token
}
