/*
 * Shows the posting rules as a list in a bottom sheet and reports back whether the user accepted
 * them. show gives each opening a fresh UUID request key, registers a one-shot result listener
 * under that key on the host fragment's child manager, and passes the key to the dialog as an
 * argument. The list comes from buildController, and the order of its adds is the order on screen.
 * Tapping titleText marks the rules confirmed and dismisses the sheet. onDismiss runs on any
 * dismissal and sends confirmed under the key, so the callback gets true only after that tap and
 * false otherwise.
 */
package app.ui.postrule

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.BaseBottomSheetDialog
import app.lifecycle2.dp
import app.lifecycle2.setOnClick
import app.model.text.addSpacer
import app.model.text.simpleController
import app.resources.R
import app.storage3.argument
import app.storage3.viewBinding
import com.talrotix.gpark.databinding.DialogPostRuleBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import java.util.UUID

class PostRuleDialog : BaseBottomSheetDialog() {
    companion object {
        fun show(fragment: Fragment, callback: ((Boolean) -> Unit)? = null) {
            val childFragmentManager = fragment.childFragmentManager
            val requestKey = UUID.randomUUID().toString()
            // The listener is tied to the host fragment's lifecycle and removes itself on first
            // delivery, so it never fires twice. A missing key.result reads as false.
            childFragmentManager.setFragmentResultListener(requestKey, fragment) { _, bundle ->
                childFragmentManager.clearFragmentResultListener(requestKey)
                callback?.invoke(bundle.getBoolean("key.result", false))
            }
            val dialog = PostRuleDialog()
            dialog.arguments = bundleOf("key.request" to requestKey)
            dialog.show(childFragmentManager, PostRuleDialog::class.java.name)
        }
    }

    override val binding by viewBinding(DialogPostRuleBinding::inflate)

    /**
     * Built lazily on first use, which is the state restore in onCreate, and requireContext
     * already works at that point.
     */
    private val controller by lazy { buildController() }

    /**
     * Must match the key that show registered, because onDismiss posts the result under it.
     */
    private val requestKey: String by argument("key.request", "")

    // Set when the user confirms the rules; reported back through the fragment result
    private var confirmed = false

    private val heightRatio = 1f

    private val extraHeight = dp(110)

    /**
     * Spacers set the gaps between groups in dp. The five video requirements and the four text
     * requirements each get their own list2 row under a list1 title.
     */
    private fun buildController(): MetaEpoxyController = simpleController {
        addHeaderItem(requireContext().getString(R.string.commonservice_common_post_rule_header))
        addSpacer(height = dp(2))
        addContentItem(requireContext().getString(R.string.commonservice_common_post_rule_preamble))
        addSpacer(height = dp(28))
        addList1Item(requireContext().getString(R.string.commonservice_common_post_rule_video_title))
        addSpacer(height = dp(12))
        addList2Item(requireContext().getString(R.string.commonservice_common_post_rule_video_requirement1))
        addList2Item(requireContext().getString(R.string.commonservice_common_post_rule_video_requirement2))
        addList2Item(requireContext().getString(R.string.commonservice_common_post_rule_video_requirement3))
        addList2Item(requireContext().getString(R.string.commonservice_common_post_rule_video_requirement4))
        addList2Item(requireContext().getString(R.string.commonservice_common_post_rule_video_requirement5))
        addSpacer(height = dp(20))
        addList1Item(requireContext().getString(R.string.commonservice_common_post_rule_text_title))
        addSpacer(height = dp(12))
        addList2Item(requireContext().getString(R.string.commonservice_common_post_rule_text_requirement1))
        addList2Item(requireContext().getString(R.string.commonservice_common_post_rule_text_requirement2))
        addList2Item(requireContext().getString(R.string.commonservice_common_post_rule_text_requirement3))
        addList2Item(requireContext().getString(R.string.commonservice_common_post_rule_text_requirement4))
        addSpacer(height = dp(12))
        addContentItem(requireContext().getString(R.string.commonservice_common_post_rule_postscript))
        addSpacer(height = dp(16))
    }

    override val pageName: String
        get() = ""

    override fun getHeightRatio(): Float {
        return heightRatio
    }

    override fun getExtraHeight(): Int {
        return extraHeight
    }

    override fun getThemeRes(): Int {
        return R.style.PostRuleTheme
    }

    override fun initView() {
        expandSheet()

        binding.contentLayout.observe(viewLifecycleOwner, ::getBehavior)
        // confirmed is set before dismissing because onDismiss reads it to build the result.
        binding.titleText.setOnClick {
            confirmed = true
            dismissAllowingStateLoss()
        }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.recyclerView.setControllerAndBuildModels(controller)
    }

    override fun needsBriveRix(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sent through the dialog's parent manager, which is the host's child manager used in
        // show, so the listener registered there receives it.
        setFragmentResult(
            requestKey, bundleOf(
                "key.result" to confirmed
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        controller.onSaveInstanceState(outState)
    }
}
