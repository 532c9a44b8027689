/*
 * Shows a bottom-anchored text-entry dialog that picks one of two layouts from
 * DensityUtil.isTablet, wires touch, text, editor-action and icon-click handlers, and reports to a
 * ScreenshotCallback. The constructor builds the view through initWindow. showWithText must then
 * be called to seed the text, store the callback and schedule focus 200 ms later through mHandler.
 * Each edit refreshes the icon state and passes the current text to onSuccess, and submitting
 * non-blank text passes it to onError and closes the dialog. dismiss reports onCancel, drops
 * pending focus messages and forgets the callback, so later events reach no listener.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.dialogmanager.DialogWindowHelper
import app.lifecycle2.clickWithTrigger
import app.util2.DensityUtil
import app.util2.KeyboardUtils
import com.talrotix.gpark.databinding.DialogCustomInputBinding
import com.talrotix.gpark.databinding.DialogCustomInputHorBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class CustomInputDialog(
    val activity: Activity,
    private val context: Context,
    private val maxY: Float,
    private val minX: Float,
    private val maxX: Float
) : Dialog(activity, android.R.style.Theme_Dialog) {

    companion object {
        /**
         * Message code handled by mHandler; any other what value is ignored but still reported as
         * handled.
         */
        const val FOCUS_EDIT_TEXT: Int = -233123
    }

    /**
     * Exactly one of binding and horBinding is set by setupView, depending on the tablet check,
     * and the other stays null.
     */
    private var binding: DialogCustomInputBinding? = null
    private var horBinding: DialogCustomInputHorBinding? = null
    /**
     * mInput and mIcon are assigned only in setupView, so if initWindow skipped it, any later
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var mInput: AppCompatEditText
    private lateinit var mIcon: View
    /**
     * Set by showWithText and cleared by dismiss; while it is null, text changes and submissions
     * notify nobody.
     */
    private var listener: ScreenshotCallback? = null

    /**
     * Bound to the main looper, so the delayed focus message is handled on the UI thread; the
     * callback returns true for every message.
     */
    private val mHandler: Handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Handler(Looper.getMainLooper()) {
            when (it.what) {
                FOCUS_EDIT_TEXT -> {
                    focusableInputDialog()
                }
            }
            true
        }
    }

    init {
        initWindow()
        initState()
        Timber.d("showActivity %s ", activity)
    }

    /**
     * onCancel is reported before listener is cleared, so a repeated dismiss does not report
     * twice, and removing all messages keeps a pending focus request from running after the dialog
     * closes.
     */
    override fun dismiss() {
        listener?.onCancel()
        mHandler.removeCallbacksAndMessages(null)
        listener = null
        super.dismiss()
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
    }

    override fun show() {
        super.show()
    }

    /**
     * Uses isEmpty, so whitespace such as "  " enables the icon even though submitText rejects
     * blank text and leaves the dialog open.
     */
    private fun updateButtonState() {
        if (mInput.text.toString().isEmpty()) {
            mIcon.isEnabled = false
            mIcon.alpha = 0.5f
        } else {
            mIcon.isEnabled = true
            mIcon.alpha = 1f
        }
    }

    /**
     * The focus work is launched on the main dispatcher, so it runs in a later main-thread pass
     * rather than inside the handler callback.
     */
    private fun focusableInputDialog() {
        Timber.d("focusableInputDialog %s", mInput)
        GlobalScope.launch(Dispatchers.Main) {
            mInput.requestFocus()
            mInput.isFocusable = true
            mInput.isFocusableInTouchMode = true
            KeyboardUtils.showKeyboard(mInput)
        }
    }

    private fun clearInputDialog() {
        KeyboardUtils.hideKeyboard(mInput)
        mInput.clearFocus()
    }

    private fun setupView() {
        // Back presses and the framework's outside-touch cancel are disabled; closing comes from
        // the container touch check, a submit or an explicit dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val isHor = DensityUtil.isTablet(activity)
        if (isHor) {
            val horBinding = DialogCustomInputHorBinding.inflate(LayoutInflater.from(context))
            this.horBinding = horBinding
            DialogWindowHelper.configureDialogDefaults(
                activity = activity,
                context = context,
                dialog = this,
                dialogView = horBinding.root,
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                gravity = Gravity.BOTTOM,
                windowAnimations = -1,
                dimAmount = 0.2f
            )
            mIcon = horBinding.ivIcon
            mInput = horBinding.etInputHor

            bindListener(
                horBinding.etInputContainer,
                horBinding.ivIcon,
                horBinding.etInputHor
            )
            // The extra left icon in the tablet layout hides the keyboard and clears focus but
            // does not close the dialog.
            horBinding.ivHorInputLeftIcon.setOnClickListener {
                clearInputDialog()
            }
        } else {
            val binding = DialogCustomInputBinding.inflate(LayoutInflater.from(context))
            this.binding = binding
            DialogWindowHelper.configureDialogDefaults(
                activity = activity,
                context = context,
                dialog = this,
                dialogView = binding.root,
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                gravity = Gravity.BOTTOM,
                windowAnimations = -1,
                dimAmount = 0.2f
            )
            mIcon = binding.ivIcon
            mInput = binding.etInput
            bindListener(
                binding.llCustomInput,
                binding.ivIcon,
                binding.etInput
            )
        }
    }

    private fun bindListener(
        container: View,
        icon: View,
        input: EditText
    ) {
        // A touch outside the input area closes the dialog
        container.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Down events with minX < rawX < maxX and rawY < maxY are ignored and anything
                // else closes the dialog; with minX 0, maxX 1080 and maxY 1600, a tap at (540,
                // 1700) dismisses while (540, 900) does not.
                if (event.rawX > minX && event.rawX < maxX && event.rawY < maxY) {

                } else {
                    dismiss()
                }
            }
            // Returning true consumes every touch on the container, including the ignored ones.
            true
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // This also fires for programmatic setText calls, so seeding text in showWithText and
            // clearing it in submitText both run it.
            override fun afterTextChanged(s: Editable?) {
                updateButtonState()
                listener?.onSuccess(
                    input.text.toString(),
                )
            }

        })
        input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return when (actionId) {
                    // Only the send action submits; returning false for the others leaves default
                    // IME handling in place.
                    EditorInfo.IME_ACTION_SEND -> {
                        KeyboardUtils.hideKeyboard(input)
                        submitText(input)
                        true
                    }

                    else -> false
                }
            }

        })
        icon.clickWithTrigger {
            submitText(input)
        }
        // Hides the keyboard on each press of the field but returns false, so the EditText still
        // processes the touch.
        input.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                KeyboardUtils.hideKeyboard(input)
            }
            false
        }
    }

    private fun initState() {

    }

    /**
     * Called from init; when no window exists it dismisses and skips setupView, leaving the views
     * unassigned.
     */
    private fun initWindow() {
        if (window == null) {
            dismiss()
            return
        }
        setupView()
    }

    fun showWithText(text: SpannableString, listener: ScreenshotCallback) {
        Timber.d("sendEmptyMessageDelayed")
        // Queued before the text is set; the focus and keyboard request runs 200 ms later on the
        // main looper, and dismiss removes it if it has not run yet.
        mHandler.sendEmptyMessageDelayed(FOCUS_EDIT_TEXT, 200)
        mInput.setHint("")
        mInput.setText(text)
        mInput.setSelection(text.length)
        updateButtonState()
        // The callback is stored last, so the setText above reaches afterTextChanged with
        // whichever listener was stored before (none on the first call), and the seeded text is
        // not reported to this listener through onSuccess.
        this.listener = listener
    }

    /**
     * Blank text returns false and keeps the dialog open. Otherwise onError(text) is called first,
     * clearing the field then triggers afterTextChanged and onSuccess(""), and dismiss finally
     * reports onCancel and drops the callback.
     */
    private fun submitText(input: EditText): Boolean {
        if (!input.text.toString().isBlank()) {
            listener?.onError(input.text.toString())
            input.setText("")
            dismiss()
            return true
        }
        return false
    }
}
