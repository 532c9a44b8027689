/*
 * Builds host bridge payload strings: a quit request carrying a delay and an action registration
 * carrying its channel.
 */
package app.bridge

import com.meta.lib.mwbiz.bean.bridge.Invoke

object HostBridgeMessages {
    fun buildQuitMessage(delay: Long): String {
        return Invoke("HOST_BRIDGE_QUIT_ACTION").put("delay", delay).to()
    }

    fun buildRegisterMessage(action: String, channel: String): String {
        return Invoke("HOST_BRIDGE_REGISTER_ACTION").put("action", action).put("channel", channel).to()
    }
}
