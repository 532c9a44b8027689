/*
 * Runs the add-friend screen: it shows and copies the user's number, opens profile editing, and
 * starts QR code fetching and camera scanning. initView wires the click handlers and subscribes to
 * AddFriendViewModel.qrCodeState. startScan asks the view model for the QR code with refresh set
 * to true, and the result comes back through handleQrCodeState as either a failure toast or
 * navigation. Camera scan results return through the activity-result listener registered under
 * REQUEST_KEY_QR_CODE. They are then passed to QrCodeInteractor inside the view's lifecycle scope.
 */
package app.friendadd

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseFragment
import app.lifecycle2.setActivityResultListener
import app.lifecycle2.setOnSafeClickListener
import app.lifecycle2.showToastResId
import app.navigation.ChatSettingNavigator
import app.resources.ResourceIds
import app.storage3.LifecycleViewBindingProperty
import app.util2.WebDataHelper
import com.talrotix.gpark.data.model.qrcode.ScanEntry
import com.talrotix.gpark.data.model.qrcode.ScanRequestData
import com.talrotix.gpark.data.model.qrcode.ScanResultData
import com.talrotix.gpark.databinding.FragmentAddFriendBinding
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import mgs.interactor.QrCodeInteractor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class AddFriendFragment : BaseFragment() {

    private val userViewModel: AccountStore by inject()
    val addFriendViewModel by viewModel<AddFriendViewModel>()

    override val binding: FragmentAddFriendBinding by LifecycleViewBindingProperty { FragmentAddFriendBinding.inflate(layoutInflater) }

    override fun getPageName() = "add_friend"

    fun getBinding2(): FragmentAddFriendBinding? = binding

    override fun initView() {
        setUpViews()
        observeViewModel()
    }

    /**
     * Nothing is loaded here because AddFriendViewModel starts its own QR code fetch in its init
     * block.
     */
    override fun loadData() {
    }

    private fun observeViewModel() {
        addFriendViewModel.qrCodeState.observe(viewLifecycleOwner) { show ->
            handleQrCodeState(show)
        }
    }

    /**
     * This only runs for fetches requested with refresh true, such as from startScan, because the
     * view model drops posts from non-refresh fetches. false shows the load-failed toast and true
     * calls openHelpCenter.
     */
    private fun handleQrCodeState(show: Boolean) {
        if (!show) {
            showToastResId(this, ResourceIds.qrCodeLoadFailed)
        } else {
            ChatSettingNavigator.openHelpCenter(this)
        }
    }

    private fun setUpViews() = binding.run {
        frameLayout.setOnSafeClickListener { v -> onQrCodeCardClick(v) }
        secondTextView.setOnSafeClickListener { v -> onScanClick(v) }
        thirdTextView.setOnSafeClickListener { v -> onLaunchScanClick(v) }
        // The number is read once when the views are set up. If userInfo has no value yet, null is
        // passed to the format, and later changes to user info do not update this text.
        textView.text = String.format(
            getString(ResourceIds.friendIdFormat),
            userViewModel.userInfo.value?.userNumber
        )
        view.setOnSafeClickListener { v -> onCopyNumberClick(v) }
        // The listener is tied to viewLifecycleOwner, so it lasts only as long as the view. Its
        // key must match the one passed to requestCameraAndScan in launchQrScanner.
        this@AddFriendFragment.setActivityResultListener(REQUEST_KEY_QR_CODE, viewLifecycleOwner) { requestKey, result ->
            onScanResult(requestKey, result)
        }
    }

    private fun onQrCodeCardClick(view: View) {
        EventTracker.track(AnalyticsEvents.LOGINPAGE_FORMAL_ACCOUNT_BUTTON_CLICK)
        ChatSettingNavigator.openEditProfile(this)
    }

    private fun onScanClick(view: View) {
        EventTracker.track(AnalyticsEvents.C_EVENT_SCAN_CLICK)
        startScan()
    }

    /**
     * A user who is not logged in only gets a toast, and no fetch is started.
     */
    fun startScan() {
        if (!WebDataHelper.isLoggedIn()) {
            showToastResId(this, ResourceIds.needLogin)
            return
        }
        addFriendViewModel.fetchQrCodeUrl(true)
    }

    private fun onLaunchScanClick(view: View) {
        launchQrScanner()
    }

    fun launchQrScanner() {
        EventTracker.track(AnalyticsEvents.C_EVENT_CANCEL_ACCOUNT)
        ChatSettingNavigator.requestCameraAndScan(requireActivity(), this, REQUEST_KEY_QR_CODE, ScanEntry.Friend)
    }

    private fun onCopyNumberClick(view: View) {
        copyToClipboard(userViewModel.userInfo.value?.userNumber)
    }

    /**
     * The clipboard service is cast to a nullable type, so when none is returned the clip is not
     * set, but the toast on the last line is shown either way.
     */
    fun copyToClipboard(content: String?) {
        val clipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData = ClipData.newPlainText("Label", content)
        clipboardManager?.setPrimaryClip(clipData)
        showToastResId(this, ResourceIds.copySuccess)
    }

    /**
     * Both the request and the result are parsed from the same bundle, and the scan result is
     * ignored unless both parse to non-null values.
     */
    private fun onScanResult(requestKey: String, result: Bundle) {
        val request = ScanRequestData.from(result)
        val data = ScanResultData.from(result)
        if (data != null && request != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The interactor is looked up from Koin's global context when the result arrives.
                // Because the coroutine runs in the view's lifecycle scope, it is cancelled if the
                // view is destroyed first.
                val interactor = GlobalContext.get().get<QrCodeInteractor>()
                interactor.dispatchQRCodeScanResult(
                    iFragment = this@AddFriendFragment,
                    request = request,
                    result = data
                )
            }
        }
    }

    companion object {
        /**
         * The same key links the scan request sent in launchQrScanner to the listener registered
         * in setUpViews.
         */
        private const val REQUEST_KEY_QR_CODE = "key_request_scan_qrcode.from.add.friend"
    }
}
