/*
 * Shows a bottom-aligned dialog asking the user for a positive comment, and its cancel and
 * outside-touch overrides both return false. Each of the three buttons tracks the same event with
 * a different "source" value: "2" for positive, "1" for negative and "3" for close. The positive
 * path stores a flag under the user's uuid, reports to AvatarGameTime and opens the store. The
 * negative path records the current time under that uuid and opens feedback.
 */
package app.comment

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.cache.local.AppDataStore as ServiceProvider
import app.di.ServiceLocator
import app.fragment.BaseDialogFragment
import gametime.AvatarGameTime
import app.lifecycle2.onClick
import app.navigation.FeedbackNavigator
import app.storage3.LifecycleViewBindingProperty
import app.util2.MarketOpener
import com.talrotix.gpark.databinding.DialogPositiveCommentBinding

class PositiveCommentDialog : BaseDialogFragment() {

    /**
     * Resolved lazily from ServiceLocator on the first button tap, so creating the dialog does no
     * lookup.
     */
    private val viewModel by lazy { provideViewModel() }

    val binding by LifecycleViewBindingProperty { DialogPositiveCommentBinding.inflate(layoutInflater) }

    override fun createBinding() = binding

    private fun onPositiveClick(view: View) {
        EventTracker.dispatch(AnalyticsEvents.C_LOGOUT_CANCEL_CLICK) { putSourceTwo(this) }
        viewModel.getAnalyticsHelper().setPositiveCommentFlag(
            viewModel.getIdStoreGroup().uuid, true
        )
        AvatarGameTime.submitPositiveComment()
        with(MarketOpener) { openStore() }
        dismissAllowingStateLoss()
    }

    private fun onNegativeClick(view: View) {
        EventTracker.dispatch(AnalyticsEvents.C_LOGOUT_CANCEL_CLICK) { putSourceOne(this) }
        // Stores the current time in milliseconds against the same uuid that the positive path
        // flags.
        viewModel.getAnalyticsHelper().recordNegativeComment(
            viewModel.getIdStoreGroup().uuid, System.currentTimeMillis()
        )
        FeedbackNavigator.openFeedback(this, null, "0", null, false, false, null)
        dismissAllowingStateLoss()

    }

    private fun onCloseClick(view: View) {
        EventTracker.dispatch(AnalyticsEvents.C_LOGOUT_CANCEL_CLICK) { putSourceThree(this) }
        dismissAllowingStateLoss()
    }

    private fun putSourceTwo(map: MutableMap<String, Any?>) {
        // Called with the dispatch block's receiver map, so the "source" key lands in that event's
        // parameters.
        map["source"] = "2"
    }

    private fun putSourceOne(map: MutableMap<String, Any?>) {
        map["source"] = "1"
    }

    private fun putSourceThree(map: MutableMap<String, Any?>) {
        map["source"] = "3"
    }

    private fun provideViewModel() = ServiceLocator.get().get<ServiceProvider>()

    override fun isCancelable2(): Boolean {
        return false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView() {
        binding.likeText.onClick { onPositiveClick(it) }
        binding.timeText.onClick { onNegativeClick(it) }
        // The close view uses a plain click listener, while the other two buttons use onClick.
        binding.avatarImage.setOnClickListener { onCloseClick(it) }
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    fun isBackPressedDismiss(): Boolean {
        return false
    }

    override fun initData() {

    }
}
