package com.talrotix.gpark.ui.mgs.input

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.dialog.MgsInputDialog
import app.mgs.launch.RoomActionLauncher
import app.resources.ResourceIds
import com.talrotix.gpark.databinding.ViewMgsInputBinding
import com.talrotix.gpark.ui.permission.PermissionRequest
import mgs.callback.MemberPanelView

/** The room chat's input bar: a hint/button text, send and voice buttons. */
class MgsInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private val binding = ViewMgsInputBinding.inflate(LayoutInflater.from(context), this, true)
    var inputListener: MemberPanelView? = null
        private set

    init {
        // A tap on the bar or its send button opens the room's text input over the game; the voice
        // button turns the player's mic on or off.
        listOf(binding.inputLayout, binding.hintText, binding.sendButton).forEach { it.setOnClickListener { openInput() } }
        binding.voiceButton.setOnClickListener { toggleVoice() }
    }

    /** [source] names the place the bar shows in (kept as the view's tag). */
    constructor(context: Context, source: String) : this(context) {
        tag = source
    }

    fun setInputListener(listener: MemberPanelView?) {
        inputListener = listener
    }

    fun setPlaceholder(text: CharSequence, color: Int) {
        binding.hintText.text = text
        binding.hintText.setTextColor(color)
    }

    fun setButton(text: CharSequence, color: Int) = setPlaceholder(text, color)

    fun setInputViewVisible(visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun isInputVisible(): Boolean = binding.root.visibility == View.VISIBLE

    fun setInputEnabled(enabled: Boolean) {
        binding.inputLayout.isEnabled = enabled
        binding.sendButton.isEnabled = enabled
    }

    fun setLocked(locked: Boolean) = setInputEnabled(!locked)

    /** Voice chat needs the room's permission. */
    fun setPermission(canEditInfo: Boolean, canKick: Boolean) {
        binding.voiceButton.isEnabled = canEditInfo
    }

    /** The voice wave of who speaks now, at its volume. */
    fun setVote(voted: Boolean, agreeCount: Int, rejectCount: Int) {
        binding.waveView.animateBall(voted, agreeCount, rejectCount)
    }

    private fun openInput() {
        val activity = inputListener?.getActivity() ?: return
        RoomActionLauncher.launchActionPanel(
            context, activity, context.getString(ResourceIds.mgs_room_chat_panel_title), "", 150,
            object : MgsInputDialog.InputListener {
                override fun onTextChanged2(currentText: String) {}

                override fun onConfirm(inputText: String) {}

                // The dialog's send button (enabled once there is text): the text goes to the room.
                override fun onCancel(inputText: String) {
                    if (inputText.isNotBlank()) inputListener?.setTitle(inputText)
                }
            })
    }

    /** Without the mic permission the voice session is left, as the bullet-chat bar does. */
    private fun toggleVoice() {
        if (!PermissionRequest.hasPermissions(context, listOf(Manifest.permission.RECORD_AUDIO))) {
            inputListener?.dismiss()
            return
        }
        inputListener?.setVisible(inputListener?.getMember()?.isOpenAudio != true)
    }
}
