package interactor

import app.protocol.MessageSender
import app.protocol2.BridgeActionProtocols

/** Asks the avatar engine to redraw the avatar view (the refresh-view protocol). */
class AvatarService {
    fun refresh() {
        MessageSender.buildMessage(BridgeActionProtocols.ON_REFRESH_VIEW, 0, emptyMap())
    }
}
