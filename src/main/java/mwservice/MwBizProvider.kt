package mwservice

import android.content.Context
import app.logging.Logger2
import app.protocol.ProtocolRegistry
import org.json.JSONObject

/**
 * The host side of the MW service: a message from the game process goes to the listeners the host
 * registered for its action, in the form the engine's own messages reach them (MWProtocolRegistry).
 */
class MwBizProvider(private val context: Context) : MwBizService {
    override fun sendMessage(env: String, action: String, appId: String, userId: String, data: Map<String, Any>) {
        Logger2.logger.info("MwBizProvider message from $env. action: $action, $appId, $userId, data: $data")
        ProtocolRegistry.notifyListeners(action, 0, JSONObject().put("data", JSONObject(data)).toString())
    }
}
