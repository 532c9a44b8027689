/*
 * Shows a fullscreen dialog with one text field and a send label, then hands the entered text back
 * to the host fragment. show registers a fragment-result listener on the host's child fragment
 * manager, then opens the dialog with arguments holding the hint, send text, request key and dim
 * amount. initView connects the text watcher, the send click and the touch handler, and opens the
 * keyboard. submitInput stores the text in pendingResult and dismisses, and onDestroy always posts
 * that value, so it is null when nothing was sent. Keyboard height is only tracked between
 * onResume and onPause.
 */
package com.talrotix.gpark.ui.videofeed.comment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.fragment.BaseDialogFragment
import app.input.args.BasicInputDialogArgs
import app.lifecycle2.DimenUtils
import app.lifecycle2.setBottomPadding
import app.lifecycle2.setClickListener
import app.logging.Logger2
import app.resources.ExtendedResourceIds
import app.resources.ResourceIds
import app.storage3.LifecycleViewBindingProperty
import app.util2.AppDataStore
import app.util2.DensityUtil
import app.util2.KeyboardUtils
import app.util2.RomUtils
import com.talrotix.gpark.databinding.DialogBasicInputBinding
import java.util.Locale
import com.talrotix.gpark.R

class BasicInputDialog : BaseDialogFragment() {

    val binding: DialogBasicInputBinding by LifecycleViewBindingProperty {
        DialogBasicInputBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding
    /**
     * Read once per instance; it picks both the theme in getThemeRes and whether keyboard height
     * changes pad the root view.
     */
    private val adjustForKeyboard = RomUtils.needAdjustKeyboard()

    val viewModel: BasicInputDialogArgs by navArgs()

    private val handler: Handler by lazy { Handler() }
    private var focusRequested = false
    private var textWatcher: TextWatcher? = null
    /**
     * Set only by submitInput; it stays null when the dialog closes any other way.
     */
    private var pendingResult: String? = null

    /**
     * The title text acts as the send button, so disabling it and fading it to 30% alpha blocks
     * sending.
     */
    private fun setConfirmEnabled(enabled: Boolean) {
        if (enabled) {
            binding.titleText.isEnabled = true
            binding.titleText.alpha = 1.0F
        } else {
            binding.titleText.isEnabled = false
            binding.titleText.alpha = 0.3F
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onInputTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        // Returning false leaves the touch to the field itself; only the initial press asks for
        // focus.
        if (event.action == MotionEvent.ACTION_DOWN) {
            requestInputFocus()
        }
        return false
    }

    private fun applyTexts() {
        val sendText = viewModel.sendText
        binding.titleText.text = if (sendText.isNullOrEmpty()) getString(ResourceIds.send) else sendText
        val hint = viewModel.hint
        binding.inputText.hint = if (hint.isNullOrEmpty()) getString(ResourceIds.comment_input_hint) else hint
    }

    private fun requestInputFocus() {
        // Meizu-branded devices only get touch focus here, without the explicit keyboard call made
        // on every other brand.
        if (Build.BRAND.lowercase(Locale.getDefault()).contains("meizu")) {
            binding.inputText.requestFocusFromTouch()
            focusRequested = true
        } else {
            showKeyboard()
        }
    }

    private fun submitInput() {
        val text = binding.inputText.text
        // Empty text is rejected, but whitespace-only text passes this check; the watcher's
        // isNullOrBlank is what keeps the button disabled for it.
        if (text.isNullOrEmpty()) {
            return
        }
        setConfirmEnabled(false)
        val content = binding.inputText.text.toString()
        // The field is cleared before dismissing, so the text reaches the host only through
        // pendingResult.
        binding.inputText.setText("")
        pendingResult = content
        dismissAllowingStateLoss()
    }

    private fun setupSoftInput() {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        showKeyboard()
    }

    private fun showKeyboard() {
        binding.inputText.requestFocusFromTouch()
        KeyboardUtils.showKeyboard(binding.inputText)
        focusRequested = true
    }

    private fun onKeyboardHeightChanged(height: Int) {
        Logger2.log("KeyboardHeightUtil $height")
        if (!adjustForKeyboard) {
            return
        }
        // Heights of 200 or less count as a closed keyboard and remove the padding. With a
        // navigation bar present, dp(36) is subtracted, so a height of 800 gives 800 -
        // DimenUtils.dp(36).
        val offset = if (height > 200) {
            if (DensityUtil.getNavBarHeight(requireActivity()) > 0) {
                height - DimenUtils.dp(36)
            } else {
                height
            }
        } else {
            0
        }
        binding.root.setBottomPadding(bottom = offset)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The keyboard starts hidden when the dialog is created; setupSoftInput later switches the
        // window to always visible from initView.
        @Suppress("DEPRECATION")
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        return dialog
    }

    override fun onDestroy() {
        // This runs on every destroy, including a cancel, so the callback passed to show receives
        // null when nothing was sent.
        setFragmentResult(viewModel.requestKey, bundleOf(viewModel.requestKey to pendingResult))
        // Drops any callbacks or messages still queued on this handler.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        textWatcher?.let {
            binding.inputText.removeTextChangedListener(it)
            textWatcher = null
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // Paired with addKeyboardListener in onResume, so keyboard heights are only handled while
        // resumed; the padding or translation is reset and the keyboard hidden.
        AppDataStore.removeKeyboardListener(requireActivity())
        if (adjustForKeyboard) {
            binding.root.setBottomPadding(bottom = 0)
        } else {
            binding.root.translationY = 0F
        }
        KeyboardUtils.hideKeyboard(binding.inputText)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        AppDataStore.addKeyboardListener(requireActivity()) {
            onKeyboardHeightChanged(it)
        }
    }

    override fun getDimAmount(): Float {
        return viewModel.dimAmount
    }

    override fun getThemeRes(): Int {
        return if (adjustForKeyboard) {
            R.style.Dialog_FragmentEventBus
        } else {
            R.style.Dialog_FragmentEventBus_LShape
        }
    }

    companion object {
        fun show(
            host: Fragment,
            hint: String,
            sendText: String,
            dimAmount: Float,
            submitCallBack: ((text: String?) -> Unit)
        ) {
            // A fixed key; the listener clears the stored result after each delivery, and the same
            // string is used as the dialog's fragment tag.
            val requestKey = "key.result"
            // The listener is bound to the host's view lifecycle, so show needs a host whose view
            // exists.
            host.childFragmentManager.setFragmentResultListener(requestKey, host.viewLifecycleOwner) { _, bundle ->
                host.childFragmentManager.clearFragmentResult(requestKey)
                val result = bundle.getString(requestKey)
                submitCallBack.invoke(result)
            }
            BasicInputDialog().apply {
                this.arguments = BasicInputDialogArgs(hint, sendText, requestKey, dimAmount).toBundle()
                show(host.childFragmentManager, requestKey)
            }
        }
    }

    override fun initView() {

        // Starts disabled because the field begins empty; after that, the watcher enables it only
        // for non-blank text.
        setConfirmEnabled(false)
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                setConfirmEnabled(!s.isNullOrBlank())
            }
        }
        binding.inputText.addTextChangedListener(textWatcher)

        binding.titleText.setClickListener {
            submitInput()
        }

        binding.inputText.setOnTouchListener { v, event ->
            onInputTouch(v, event)
        }

        applyTexts()
        // Runs last, once the watcher, listeners and texts are in place, and opens the keyboard
        // right away.
        setupSoftInput()
    }

    override fun initData() {
    }
}
