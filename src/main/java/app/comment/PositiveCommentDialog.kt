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
import app.navigation.NavigationHelper
import app.storage3.viewBinding
import app.util2.MarketOpener
import com.talrotix.gpark.databinding.DialogPositiveCommentBinding

class PositiveCommentDialog : BaseDialogFragment<DialogPositiveCommentBinding>() {

    private val viewModel by lazy { provideViewModel() }

    override val binding by viewBinding(DialogPositiveCommentBinding::inflate)

    private fun onPositiveClick(view: View) {
        // All three buttons send this same event, and only "source" tells them apart: "2" for
        // positive, "1" for negative and "3" for close.
        EventTracker.trackWithParams(AnalyticsEvents.C_LOGOUT_CANCEL_CLICK) { putSourceTwo(it) }
        viewModel.analyticsHelper.recordPositiveComment(
            viewModel.idStoreGroup.userId, true
        )
        AvatarGameTime.submitPositiveComment()
        MarketOpener.openStore(this)
        // Using dismissAllowingStateLoss avoids the exception that plain dismiss throws when state
        // is already saved, for example once the store has been opened.
        dismissAllowingStateLoss()
    }

    private fun onNegativeClick(view: View) {
        EventTracker.trackWithParams(AnalyticsEvents.C_LOGOUT_CANCEL_CLICK) { putSourceOne(it) }
        // The negative path records the click time, while the positive path records a flag.
        viewModel.analyticsHelper.recordNegativeComment(
            viewModel.idStoreGroup.userId, System.currentTimeMillis()
        )
        NavigationHelper.openPage(this, null, "0", null, false, false, null)
        dismissAllowingStateLoss()

    }

    private fun onCloseClick(view: View) {
        EventTracker.trackWithParams(AnalyticsEvents.C_LOGOUT_CANCEL_CLICK) { putSourceThree(it) }
        dismissAllowingStateLoss()
    }

    private fun putSourceTwo(map: MutableMap<String?, Any?>) {
        map["source"] = "2"
    }

    private fun putSourceOne(map: MutableMap<String?, Any?>) {
        map["source"] = "1"
    }

    private fun putSourceThree(map: MutableMap<String?, Any?>) {
        map["source"] = "3"
    }

    private fun provideViewModel() = ServiceLocator.get().get<ServiceProvider>()

    /**
     * Together with the outside-tap and back-press overrides below, this means the dialog can only
     * be left through one of its three click targets.
     */
    override fun isCancelable(): Boolean {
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
        binding.avatarImage.setOnClickListener { onCloseClick(it) }
    }

    override fun isClickOutsideDismiss(): Boolean {
        return false
    }

    override fun isBackPressedDismiss(): Boolean {
        return false
    }

    override fun initData() {

    }
}
