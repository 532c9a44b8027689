/*
 * Shows the posting rules in a bottom sheet whose list is built by an Epoxy controller from string
 * resources, with spacers between the header, intro, two titled sections and a footer. When the
 * KEY_RULE_EXPOSE argument is true, a tappable title appears that marks the rules as confirmed and
 * dismisses. On dismiss the dialog reports through the fragment result API: with needResult it
 * sends whether the title was tapped, otherwise an empty result under a separate back key.
 */
package app.post

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.MavericksBottomSheetDialog
import app.lifecycle2.dp
import app.lifecycle2.setOnClick
import app.lifecycle2.setVisible
import app.model.text.simpleController
import app.model.text.addSpacer
import app.storage3.BundleArgument
import app.storage3.FragmentArgumentDelegate
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.DialogPostRuleBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController

class PostRuleDialog : MavericksBottomSheetDialog() {

    val binding: DialogPostRuleBinding by LifecycleViewBindingProperty {
        DialogPostRuleBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding

    /**
     * Created lazily on first use; onCreate touches it first to restore saved state.
     */
    private val controller by lazy { createController() }

    // Read from the fragment arguments, false when there are none
    private val needResult: Boolean by FragmentArgumentDelegate(BundleArgument { _: String ->
        this?.getBoolean(KEY_RULE_EXPOSE, false) ?: false
    })
    /**
     * Set only by the title tap; any other dismissal leaves it false, which onDismiss then
     * reports.
     */
    private var confirmed = false

    /**
     * dimAmount feeds getHeightRatio and peekHeight feeds getExtraHeight; nothing here changes
     * either after construction.
     */
    private var dimAmount = 1f
    private var peekHeight = dp(110)

    override fun getPageName(): String {
        return ""
    }

    override fun needsBriveRix(): Boolean {
        return false
    }

    override fun getThemeRes(): Int {
        return R.style.BottomDialogStyle
    }

    override fun getHeightRatio() = dimAmount

    override fun getExtraHeight(): Int {
        return peekHeight
    }

    override fun initView() {

        expandSheet()

        binding.contentLayout.observeBehavior(viewLifecycleOwner, ::getBehavior)

        binding.titleText.setOnClick {
            confirmed = true
            // dismissAllowingStateLoss avoids an exception if the tap lands after the fragment
            // state has been saved.
            dismissAllowingStateLoss()
        }
        // Reads the same argument as needResult, so the confirm title appears only when a result
        // is expected.
        binding.titleText.setVisible(arguments?.getBoolean(KEY_RULE_EXPOSE, false) ?: false)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setControllerAndBuildModels(controller)
    }

    private fun createController(): MetaEpoxyController {
        return simpleController {
            addHeaderItems(requireContext().getString(R.string.post_rule_title))
            addSpacer(height = dp(2))
            addContentItems(requireContext().getString(R.string.post_rule_intro))
            addSpacer(height = dp(28))
            addList1Items(requireContext().getString(R.string.post_rule_section1_title))
            addSpacer(height = dp(12))
            addList2Items(requireContext().getString(R.string.post_rule_section1_item1))
            addList2Items(requireContext().getString(R.string.post_rule_section1_item2))
            addList2Items(requireContext().getString(R.string.post_rule_section1_item3))
            addList2Items(requireContext().getString(R.string.post_rule_section1_item4))
            addList2Items(requireContext().getString(R.string.post_rule_section1_item5))
            addSpacer(height = dp(20))
            addList1Items(requireContext().getString(R.string.post_rule_section2_title))
            addSpacer(height = dp(12))
            addList2Items(requireContext().getString(R.string.post_rule_section2_item1))
            addList2Items(requireContext().getString(R.string.post_rule_section2_item2))
            addList2Items(requireContext().getString(R.string.post_rule_section2_item3))
            addList2Items(requireContext().getString(R.string.post_rule_section2_item4))
            addSpacer(height = dp(12))
            addContentItems(requireContext().getString(R.string.post_rule_footer))
            addSpacer(height = dp(16))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring here, before the view is created, lets the list keep its saved state across
        // recreation.
        controller.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Runs on each dismissal, so the parent receives one of the two results every time the sheet
     * closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (needResult) {
            setFragmentResult(REQUEST_KEY_RULE_RESULT, bundleOf(REQUEST_KEY_RULE_RESULT to confirmed))
        } else {
            setFragmentResult(REQUEST_KEY_BACK, Bundle.EMPTY)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        controller.onSaveInstanceState(outState)
    }

    companion object {
        private const val REQUEST_KEY_BACK = "request_back_to_publish_post"

        /**
         * Public so a parent can listen under this key and read the Boolean stored under the same
         * key in the result bundle.
         */
        const val REQUEST_KEY_RULE_RESULT = "PostRuleDialog"
        const val KEY_RULE_EXPOSE = "PostRuleDialog"
    }

}
