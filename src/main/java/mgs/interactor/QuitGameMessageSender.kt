/*
 * Answers a quit-game protocol message, from a share tap on the world exit page, by logging a
 * report and building a room-share bridge message that offers only the QRCode channel.
 */
package mgs.interactor

import com.meta.biz.ugc.model.MWProtocol
import com.meta.biz.ugc.model.MWQuitGameMsg
import com.meta.biz.ugc.model.MWShareChannel
import app.protocol.MessageSender
import app.protocol2.BridgeActionProtocols
import app.protocol.ProtocolListener
import app.logging.Logger2
import util.CollectionUtils

/**
 * 世界退出页，点击分享逻辑
 */
class QuitGameMessageSender(protocol: MWProtocol?) :
    ProtocolListener<MWQuitGameMsg?>(protocol) {
    override fun onMessage(msg: MWQuitGameMsg?, index: Int) {
        // Logged on every message, whatever its content or index.
        Logger2.report("mgs_message_share")

        val feature = BridgeActionProtocols.bridgeRoomshareFeature

        val channelList: List<String> =
            CollectionUtils.asList("QRCode")

        // The caller's index goes into the message unchanged.
        MessageSender.buildMessageWithData(
            feature,
            index,
            MWShareChannel(
                false,
                channelList,
                true,
                true
            )
        )
    }
}
