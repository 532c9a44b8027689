/*
 * Shows a dialog with a user's like count. show() packs the args into the fragment arguments,
 * navArgs reads them back, and initView fills in the text and lets a tap on the label close the
 * dialog.
 */
package app.profile.like

import android.view.View
import androidx.fragment.app.Fragment
import app.core.MavericksDialogFragment
import app.lifecycle2.onClick
import app.resources.ResourceIds
import app.storage3.LifecycleViewBindingProperty
import app.util2.NumberFormatter
import com.airbnb.mvrx.args as navArgs
import com.airbnb.mvrx.asMavericksArgs
import com.talrotix.gpark.databinding.DialogLikeCountBinding
import com.talrotix.gpark.ui.profile.like.LikeCountDialogArgs

class LikeCountDialog : MavericksDialogFragment() {
    val args by navArgs<LikeCountDialogArgs>()

    val binding by LifecycleViewBindingProperty<LikeCountDialog, DialogLikeCountBinding> {
        DialogLikeCountBinding.inflate(layoutInflater)
    }

    override fun createBinding() = binding

    override fun initView() {
        binding.labelText.onClick { dismissOnClick(it) }
        // The format resource gets the user name first and the formatted count second.
        binding.countText.text = getString(ResourceIds.likeCountFormat, args.userName, NumberFormatter.formatNumber(args.likeCount))
    }

    private fun dismissOnClick(view: View) {
        // dismissAllowingStateLoss does not throw when the click comes after the fragment's state
        // has been saved.
        dismissAllowingStateLoss()
    }

    companion object {

        fun show(fragment: Fragment, args: LikeCountDialogArgs) {
            val dialog = LikeCountDialog().apply {
                arguments = args.asMavericksArgs()
            }
            // Uses the child fragment manager, so the dialog belongs to the given fragment.
            dialog.show(fragment.childFragmentManager, "HomeFriendsActionDialog")
        }
    }
}
