package share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.MavericksDialogFragment
import app.core.ViewBindingItem
import app.lifecycle2.showToastResId
import app.model.text.simpleControllerWithProp
import app.storage3.LifecycleViewBindingProperty
import app.util2.GsonUtil
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.share.SharePendingData
import com.talrotix.gpark.data.model.share.SharePlatform
import com.talrotix.gpark.data.model.share.ShareRawData
import com.talrotix.gpark.databinding.DialogGlobalShareBinding
import com.talrotix.gpark.databinding.ItemSharePlatformBinding
import com.talrotix.gpark.ui.share.GlobalShareArgs
import com.talrotix.gpark.ui.share.GlobalShareState
import com.talrotix.gpark.ui.share.GlobalShareViewModel

/**
 * The share sheet for a piece of content ([ShareRawData]): a tap on a platform asks the server for
 * the share link ([GlobalShareViewModel.requestShare]) and hands it on, copied for the link
 * platform, through the system's share chooser for the system one. The page that opened the sheet
 * is told what was shared when it listens ([OnShareResultListener]).
 */
class GlobalShareDialog : MavericksDialogFragment() {

    val binding: DialogGlobalShareBinding by LifecycleViewBindingProperty {
        DialogGlobalShareBinding.inflate(layoutInflater)
    }

    override fun createBinding() = binding

    private val viewModel: GlobalShareViewModel by fragmentViewModel()

    override fun initView() {
        binding.rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rv.setController(simpleControllerWithProp(viewModel, GlobalShareState::platforms) { platforms ->
            platforms.forEach { platform ->
                PlatformItem(platform) { viewModel.requestShare(platform.platform) }.id(platform.platform).addTo(this)
            }
        })
        viewModel.onEach(GlobalShareState::data) { binding.loadingPb.isVisible = it is Loading }
        viewModel.onAsync(GlobalShareState::data, uniqueOnly(), onSuccess = ::share)
        viewModel.registerToast(GlobalShareState::toast)
    }

    private fun share(pending: SharePendingData) {
        val url = pending.getUrl()
        when (pending.platform) {
            SharePlatform.PLATFORM_LINK -> {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("ShareLink", url))
                showToastResId(R.string.copied)
            }
            SharePlatform.PLATFORM_SYSTEM -> {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
                startActivity(Intent.createChooser(send, null))
            }
        }
        viewModel.onShared(pending, DIALOG_TYPE)
        val raw = withState(viewModel) { it.raw }
        (parentFragment as? OnShareResultListener)?.onShareDataReceived(raw)
        dismissAllowingStateLoss()
    }

    private data class PlatformItem(
        val platform: SharePlatform,
        val onClick: () -> Unit,
    ) : ViewBindingItem<ItemSharePlatformBinding>(R.layout.item_share_platform) {
        override fun onBind(binding: ItemSharePlatformBinding) {
            binding.platformName.setText(platform.titleRes)
            binding.platformName.setCompoundDrawablesWithIntrinsicBounds(0, platform.iconRes, 0, 0)
            binding.root.setOnClickListener { onClick() }
        }
    }

    companion object {
        private const val TAG = "GlobalShareDialog"
        private const val DIALOG_TYPE = "global"

        /** Shows the sheet for [data]; [requestKey] names the share of the page that opens it. */
        fun show(fragmentManager: FragmentManager, data: ShareRawData, requestKey: String) {
            val args = GlobalShareArgs(requestKey, data.scene, GsonUtil.gson.toJson(data), isPortrait = true, isInGame = false)
            GlobalShareDialog().apply { arguments = args.asMavericksArgs() }.show(fragmentManager, TAG)
        }
    }
}
