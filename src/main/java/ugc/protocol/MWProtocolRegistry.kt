package ugc.protocol

import android.app.Application
import app.bridge4.MessageBridge
import app.core2.LogUtils
import app.files.UnityBridge
import app.protocol.ProtocolRegistry
import app.startup2.MetaVerseBridge
import com.meta.verse.lib.MetaVerseCore
import gametime.LifecycleCallbacks
import obvovia.MWRegistry
import org.json.JSONObject

/**
 * The game protocol registry of the engine the app runs: the game's messages (from the engine
 * bridge) go to the listeners registered in ProtocolRegistry, the host's messages go to the engine
 * through MessageBridge, and each lifecycle channel is bound to the application.
 */
class MWProtocolRegistry(
    private val application: Application,
    private val type: MWRegistry.GameType = MWRegistry.GameType.TS,
) : MWProtocolBridge() {

    init {
        MessageBridge.registerBridge(object : UnityBridge {
            override fun sendMessage(name: String) = MetaVerseBridge.registerAction(name)

            // As MetaVerseBridge.callUE: with no engine service bound (no game running) the call
            // fails, is logged and answers nothing.
            override fun callUE(method: String): String = runCatching { MetaVerseCore.proxy().callUE(method) }
                .onFailure { LogUtils.warn(it, "Call callUE failed ") }.getOrDefault("")
        })
        MetaVerseBridge.addReceiveListener { msg ->
            ProtocolRegistry.notifyListeners(msg.action, msg.messageId, JSONObject().put("data", JSONObject(msg.data)).toString())
        }
    }

    override fun registerChannel(channel: LifecycleCallbacks) = channel.attach(application)

    override fun enabled(): MWRegistry.Enabled = object : MWRegistry.Enabled {
        override val isEnabled: Boolean get() = MetaVerseBridge.isConnected()
    }

    override fun gameType(): MWRegistry.GameType = type
}
