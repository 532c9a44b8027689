/*
 * Shows a full-height transparent reply input bound to the parent fragment's NorvaTiaViewModel,
 * which it reads through state observers and writes to through addReply, delayTask and
 * clearReplyTarget. The dialog locks onto the mark of the first reply target it sees, and that
 * mark filters every later event. These events are the delayed keyboard task, the reply results
 * and the clearing of the target on dismiss.
 */
package app.norvatia

import android.content.DialogInterface
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.core.MavericksDialogFragment
import app.account.AccPwdV7Dialog as DialogGuard
import app.lifecycle2.clicks
import app.lifecycle2.dp
import app.lifecycle2.gone
import app.lifecycle2.setEnabledAlpha
import app.lifecycle2.setWidth
import app.lifecycle2.bindTextChanges
import app.lifecycle2.visible
import app.resources.R
import app.storage3.viewBinding
import app.util2.KeyboardUtils
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.parentFragmentViewModel
import com.talrotix.gpark.databinding.DialogNorvaTiaBinding
import com.talrotix.gpark.ui.dialog.MutedDialogHelper
import com.talrotix.gpark.ui.editor.detail.reply.NorvaTiaState
import com.talrotix.gpark.ui.editor.detail.reply.NorvaTiaViewModel
import kotlin.math.max

class NorvaTiaDialog : MavericksDialogFragment() {
    val binding by viewBinding(DialogNorvaTiaBinding::inflate)
    private val vm: NorvaTiaViewModel by parentFragmentViewModel()

    /**
     * Holds -1 until a reply target is bound, then keeps that target's mark for the dialog's
     * lifetime.
     */
    private var mark: Long = -1L
    /**
     * Read only when the text changes, to set the send view's enabled alpha; a pending reply sets
     * it false and a failed one sets it true again.
     */
    private var expanded = true

    private val minWidth = 16.dp

    override fun createBinding() = binding

    override fun getThemeRes(): Int = app.resources.R.style.Widget_FunGame_Dialog_Transparent

    override fun getHeight2(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun initView() {
        binding.apply {
            // Tapping the area around the input dismisses the dialog.
            root.setOnClickListener {
                dismissAllowingStateLoss()
            }
            textView.clicks {
                vm.addReply(editText.text?.toString())
            }
            editText.bindTextChanges(viewLifecycleOwner) {
                // With text present, the send view is shown and the input takes the larger of its
                // measured or laid-out width; empty or null text hides it and shrinks the input to
                // 16dp.
                if (!it?.toString().isNullOrEmpty()) {
                    textView.visible()
                    textView.setEnabledAlpha(expanded)
                    editText.setWidth(
                        width = max(textView.measuredWidth, textView.width)
                    )
                } else {
                    textView.gone()
                    editText.setWidth(width = minWidth)
                }
            }
        }
        vm
            .onEach(NorvaTiaState::replyTarget, uniqueOnly()) {
                // A first target with mark 7 sets mark to 7, and later targets with mark 7 refresh
                // the hint. A target with mark 9, or a null target, dismisses the dialog.
                if (it != null && (mark == -1L || it.mark == mark)) {
                    mark = it.mark
                    binding.editText.hint = getString(R.string.ugc_reply_hint, it.toNickname ?: "")
                    binding.editText.requestFocusFromTouch()
                    // Focus is taken now, but the keyboard opens only when the delayTask state
                    // later returns this same mark.
                    vm.delayTask(200, mark)
                } else {
                    dismissAllowingStateLoss()
                }
            }
        vm
            .onEach(NorvaTiaState::addReplyResult, uniqueOnly()) {
                // only react to results for the target this dialog is replying to
                val target = it()?.second
                // Results for any other mark, or results with no target, are ignored.
                if (target != null && target.mark == mark) {
                    when (it) {
                        is Success -> {
                            dismissAllowingStateLoss()
                        }

                        is Fail -> {
                            expanded = true
                        }

                        else -> {
                            // Any state other than Success or Fail disables the send view at once,
                            // without waiting for a text change.
                            expanded = false
                            binding.textView.setEnabledAlpha(false)
                        }
                    }
                }
            }
        vm
            .onAsync(NorvaTiaState::muteStatus, uniqueOnly()) { status ->
                if (status.isMuted == true) {
                    // Only a status with isMuted equal to true shows the muted dialog, and closing
                    // that dialog also dismisses this one.
                    MutedDialogHelper.showMuted(parentFragment, status, {
                        dismissAllowingStateLoss()
                    })
                }
            }
        vm
            .onAsync(NorvaTiaState::delayTask, uniqueOnly()) {
                if (it == mark) {
                    KeyboardUtils.showKeyboard(binding.editText)
                }
            }
    }

    override fun onPause() {
        // Focus is dropped and the keyboard hidden before the pause passes on to the superclass.
        binding.editText.clearFocus()
        KeyboardUtils.hideKeyboard(binding.editText)
        super.onPause()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clears the target for this dialog's mark, which is still -1 if no target was ever bound.
        vm.clearReplyTarget(mark)
        super.onDismiss(dialog)
    }

    companion object {
        fun Fragment.showNorvaTia() {
            // The dialog is shown in childFragmentManager, so parentFragmentViewModel resolves to
            // this fragment, and only when the callback passes true.
            DialogGuard.show(this, 4) {
                if (it) {
                    NorvaTiaDialog().show(childFragmentManager, "NorvaTiaDialog")
                }
            }
        }
    }
}
