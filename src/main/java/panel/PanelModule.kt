package panel

import message.ExtensionSession
import message.MessageItem
import message.MessageResult

/**
 * The chat input panel's module (registered by QuavoNiaManager.init): it keeps the session it is
 * attached to until released, and adds no results of its own to processed messages.
 */
class PanelModule : ExtensionModule {
    private var session: ExtensionSession? = null

    override fun attach(extension: ExtensionSession) {
        session = extension
    }

    override fun release() {
        session = null
    }

    override fun process(items: List<MessageItem>): List<MessageResult> = emptyList()
}
