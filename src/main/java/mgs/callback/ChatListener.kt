/*
 * Callbacks for text messages, sent chat, and voice commands with push flag.
 */
package mgs.callback

interface ChatListener {
    fun onTextMessage(content: String)
    fun onChatSent(content: String)
    fun onVoiceCommand(isPush: Boolean, command: String, content: String)
}
