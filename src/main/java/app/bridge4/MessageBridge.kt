/*
 * Sends protocol actions to a registered UnityBridge and parses its replies. Until registerBridge
 * is called, send does nothing and receive returns null.
 */
package app.bridge4

import app.files.UnityBridge
import com.meta.biz.ugc.model.MWProtocol
import com.meta.biz.ugc.model.ReceiveMsg

object MessageBridge {
    fun send(msg: MWProtocol) {
        bridge?.sendMessage(msg.action)
    }

    fun receive(msg: String) : ReceiveMsg? {
        val reply = bridge?.callUE(msg)
        return if (reply == null) {
            null
        } else {
            // Only a non-null reply reaches ReceiveMsg.fromJson.
            ReceiveMsg.fromJson(reply)
        }
    }

    private var bridge: UnityBridge? = null

    internal fun registerBridge(bridge: UnityBridge) {
        this.bridge = bridge
    }
}
