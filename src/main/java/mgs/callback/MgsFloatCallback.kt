package mgs.callback

/**
 * What the in-game room's pages ask of the floating overlay: close the room panel, ask to quit the
 * game, start recording, show the voice state; [onDismiss] when the room page closes.
 */
interface MgsFloatCallback : ActionListener {
    fun onHidePanel()
    fun viewCallShowQuitGame()
    fun onStartRecord()
    fun onVoiceChanged(enabled: Boolean)
}
