/*
 * An abstract MWRegistry base whose shown methods forward to the ProtocolRegistry and
 * MessageSender objects, leaving any other MWRegistry members to subclasses.
 */
package ugc.protocol

import com.meta.biz.ugc.model.IMWMsg
import com.meta.biz.ugc.model.IPlatformMsg
import com.meta.biz.ugc.model.MWProtocol
import obvovia.MWRegistry
import app.protocol.ProtocolListener
import app.protocol.MessageSender
import app.protocol.ProtocolRegistry

abstract class MWProtocolBridge : MWRegistry {

    override fun registerProtocol(protocol: MWProtocol) {
        ProtocolRegistry.sendProtocol(protocol)
    }

    override fun <T : IPlatformMsg> sendProtocol(
        protocol: MWProtocol,
        mwMsg: T,
        shouldInThread: Int
    ) {
        MessageSender
            .buildMessageWithData(protocol, shouldInThread, mwMsg)
    }

    /**
     * Registration by message class hands both the listener and its Class to
     * ProtocolRegistry.register.
     */
    override fun <T : IMWMsg> registerTypedHandler(type: Class<T>, listener: ProtocolListener<T>) {
        ProtocolRegistry.register(listener, type)
    }

    override fun <T : IMWMsg> registerHandler(listener: ProtocolListener<T>) {
        ProtocolRegistry.unregister(listener)
    }
}
