/*
 * Shows a text-input dialog over an activity. Construction inflates the binding and applies window
 * defaults, then showInput sets the listener, length limit, hint and starting text. Each edit
 * enables or dims button1 and passes the text to the listener. button2 reports the text through
 * onConfirm and button1 through onCancel, and both then dismiss. About 200 ms after showInput, a
 * main-looper message focuses the field and opens the keyboard. showInput needs the binding that
 * construction assigns.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import app.dialogmanager.DialogWindowHelper
import app.logging.Logger2
import app.lifecycle2.onClick
import app.util2.KeyboardUtils
import com.talrotix.gpark.databinding.MetaMgsInputDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MgsInputDialog(
    val activity: Activity,
    val hostContext: Context
) : Dialog(activity, android.R.style.Theme_Dialog) {

    /**
     * Created lazily on first use. It returns true, so every message counts as handled, but only
     * MSG_SHOW_KEYBOARD acts.
     */
    private val handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        return@lazy Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == MSG_SHOW_KEYBOARD) {
                requestInputFocus()
            }
            return@Handler true
        }
    }

    lateinit var binding: MetaMgsInputDialogBinding

    var listener: InputListener? = null

    init {
        // Runs during construction, so binding is set before any caller can reach showInput.
        setup()
    }

    override fun dismiss() {
        // Removing all callbacks and messages drops a keyboard request still queued by showInput.
        handler.removeCallbacksAndMessages(null)
        listener = null
        super.dismiss()
    }

    /**
     * Leaves the dialog alone when the host activity is finishing or already destroyed.
     */
    fun dismissIfNotFinishing() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            dismiss()
        }
    }

    private fun requestInputFocus() {
        // Posts the focus and keyboard steps on the main dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            binding.editText.requestFocus()
            binding.editText.isFocusable = true
            binding.editText.isFocusableInTouchMode = true
            KeyboardUtils.showKeyboard(binding.editText)
        }
    }

    private fun createContent() {
        val dialog = this@MgsInputDialog
        val context = hostContext
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val binding = MetaMgsInputDialogBinding.inflate(LayoutInflater.from(context))
        dialog.binding = binding
        DialogWindowHelper.configureDialogDefaults(activity, context, dialog, binding.root)
    }

    private fun setup() {
        // With no window, the dialog dismisses itself and returns before any binding is created.
        if (window == null) {
            dismiss()
            return
        }

        createContent()
        // Starts in the empty state, with button1 disabled at half alpha.
        updateConfirmButton(true)
        Logger2.info("showActivity %s ", activity)
    }

    fun showInput(hint: String?, content: String?, maxLength: Int, listener: InputListener) {
        this.listener = listener
        // maxLength sets both the width in ems and a hard character limit, so 20 allows at most 20
        // characters.
        binding.editText.maxEms = maxLength
        binding.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        binding.editText.hint = hint
        // Blank or null content leaves button1 disabled; other content places the cursor after its
        // last character.
        if (!content.isNullOrBlank()) {
            binding.editText.setText(content)
            binding.editText.setSelection(content.length)
            updateConfirmButton(false)
        }
        handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 200L)
        // The watcher is added after setText, so the starting content does not reach
        // onTextChanged2.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only text counts as empty.
                val isBlank = s.toString().isBlank()
                updateConfirmButton(isBlank)
                listener.onTextChanged2(binding.editText.text.toString())
            }

            override fun afterTextChanged(s: Editable?) {
                // 暂不处理
            }
        })
        // These click lambdas capture the listener parameter, not the field that dismiss clears.
        binding.button2.onClick {
            listener.onConfirm(binding.editText.text.toString())
            this@MgsInputDialog.dismiss()
        }

        binding.button1.onClick {
            listener.onCancel(binding.editText.text.toString())
            this@MgsInputDialog.dismiss()
        }
    }

    /**
     * Passing true disables button1 and dims it to 0.5 alpha; false enables it at full alpha.
     */
    private fun updateConfirmButton(isEmpty: Boolean) {
        binding.button1.isEnabled = !isEmpty
        binding.button1.alpha = if (isEmpty) 0.5f else 1f
    }

    interface InputListener {

        fun onTextChanged2(currentText: String)

        fun onConfirm(inputText: String)

        fun onCancel(inputText: String)

    }

    companion object {

        private const val MSG_SHOW_KEYBOARD = -0xe9
    }
}
