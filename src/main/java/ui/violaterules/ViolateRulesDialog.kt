/*
 * Shows a dialog that tells the user about a warning, mute or ban, chosen by the type in its
 * arguments. initView picks one of three text builders. Each builder formats a string resource
 * with the guidelines label and the reason or deadline text. It then finds that label in the
 * result and turns it into a colored link that opens the post rules dialog. Any other type closes
 * the dialog at once, and the single button dismisses it.
 */
package ui.violaterules

import android.text.Spannable
import androidx.core.content.ContextCompat
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import app.fragment.BaseDialogFragment
import app.lifecycle2.onClick
import app.navigation.PostNavigator
import app.resources.R
import app.storage3.LifecycleViewBindingProperty
import app.util2.SpannableHelper
import app.widget.ClickableLinkMovementMethod
import app.widget.TextLinkSpan
import com.talrotix.gpark.data.model.reportBlock.ViolateType
import com.talrotix.gpark.databinding.DialogViolateRulesBinding
import com.talrotix.gpark.ui.reportBlock.ViolateRulesDialogArgs

class ViolateRulesDialog : BaseDialogFragment() {

    val binding by LifecycleViewBindingProperty {
        DialogViolateRulesBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding

    private val args: ViolateRulesDialogArgs by args()

    companion object {
        // The arguments are packed as Mavericks args, which is where the args delegate reads them
        // back, so callers should build the dialog through this method.
        fun newInstance(args: ViolateRulesDialogArgs): ViolateRulesDialog {
            val fragment = ViolateRulesDialog()
            fragment.arguments = args.asMavericksArgs()
            return fragment
        }
    }

    override fun initView() {
        val spannable = when (args.type) {
            ViolateType.Warning -> buildWarningText()
            ViolateType.Mute -> buildMuteText()
            ViolateType.Ban -> buildBanText()
            else -> {
                dismissAllowingStateLoss()
                return
            }
        }
        // Without this movement method, taps on the link span would not reach its click handler.
        binding.tvRulesMessage.movementMethod = ClickableLinkMovementMethod(binding.tvRulesMessage)
        binding.tvRulesMessage.text = spannable
        binding.tvRulesButton.onClick { dismissAllowingStateLoss() }
    }

    override fun initData() {}

    /**
     * With both cancel options off, the button is the only way out of the dialog.
     */
    override fun isCancelable2(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false


    private fun buildBanText(): Spannable {
        val guideLine = getString(R.string.community_guidelines)
        // The ban text passes the label before the deadline, while the mute text passes them in
        // the opposite order; each order must match its own resource placeholders.
        val txt = getString(R.string.ban_rule_text, guideLine, args.deadlineText)
        val spannable = SpannableHelper.Builder()
            .text(txt)

        val (start, end) = findSpanRange(txt, guideLine)
        // If the label is not found, the text is shown with no link.
        if (start >= 0 && end > 0) {
            spannable.setClickSpanRange(
                TextLinkSpan(
                    ContextCompat.getColor(requireContext(), R.color.linkColor),
                    true
                ) {
                    goCommunityGuidelines()
                },
                start, end
            )
        }
        return spannable.build()
    }


    private fun buildMuteText(): Spannable {
        val guideLine = getString(R.string.community_guidelines)
        val txt = getString(R.string.mute_rule_text, args.deadlineText, guideLine)
        val spannable = SpannableHelper.Builder()
            .text(txt)

        val (start, end) = findSpanRange(txt, guideLine)
        if (start >= 0 && end > 0) {
            spannable.setClickSpanRange(
                TextLinkSpan(
                    ContextCompat.getColor(requireContext(), R.color.linkColor),
                    true
                ) {
                    goCommunityGuidelines()
                },
                start, end
            )
        }
        return spannable.build()
    }

    /**
     * Returns the start and end index of [spanText] inside [fullText], or (-1, -1) if it is not found.
     */
    private fun findSpanRange(fullText: String, spanText: String): Pair<Int, Int> {
        // indexOf returns the first match, so fullText "Read Guidelines" with spanText
        // "Guidelines" gives (5, 15).
        val start = fullText.indexOf(spanText)
        return if (start < 0) {
            Pair(-1, -1)
        } else {
            start to (start + spanText.length).coerceAtMost(fullText.length)
        }
    }


    private fun buildWarningText(): Spannable {
        val guideLine = getString(R.string.community_guidelines)
        // Only the warning text uses args.reason; the mute and ban texts use the deadline.
        val txt = getString(R.string.warning_rule_text, args.reason, guideLine)
        val spannable = SpannableHelper.Builder()
            .text(txt)

        val (start, end) = findSpanRange(txt, guideLine)
        if (start >= 0 && end > 0) {
            spannable.setClickSpanRange(
                TextLinkSpan(
                    ContextCompat.getColor(requireContext(), R.color.linkColor),
                    true
                ) {
                    goCommunityGuidelines()
                },
                start, end
            )
        }
        return spannable.build()
    }

    private fun goCommunityGuidelines() {
        PostNavigator.showPostRuleDialog(this)
    }

}
