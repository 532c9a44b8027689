package com.talrotix.gpark.ui.mgs.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.talrotix.gpark.databinding.ViewMgsInputBinding
import mgs.callback.MemberPanelView

/** The room chat's input bar: a hint/button text, send and voice buttons. */
class MgsInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private val binding = ViewMgsInputBinding.inflate(LayoutInflater.from(context), this, true)
    var inputListener: MemberPanelView? = null
        private set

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
}
