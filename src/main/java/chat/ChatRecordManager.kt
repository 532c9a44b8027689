package chat

import app.im.store.ImMessageStore

/**
 * The chat records kept across conversations: the sends that failed and wait for a resend. A reset
 * drops them, so a conversation opened afresh starts without them.
 */
object ChatRecordManager {
    fun reset() = ImMessageStore.clearResends()
}
