/*
 * Presents a five-column grid of share platforms and a horizontal carousel of composited avatar
 * images, both rendered by controllers that rebuild from AvatarShareViewModel state. The
 * controllers are built lazily on first access in onCreate, where they restore saved state, and
 * the same instances are attached to the views in onViewCreated. onViewCreated also wires the grid
 * spacing, the checkbox that sends a no-reminders bridge message, the close image with its
 * analytics event, and toasts taken from state. Both the loaded flag and whether a share may start
 * depend on no image body still being a placeholder. The companion shows at most one instance per
 * tag and can push a new body list into a dialog already showing.
 */
package avatar.share

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.core.MavericksDialogFragment
import app.model.text.simpleControllerWithProp
import app.lifecycle2.dp
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import app.logging.Logger2
import app.protocol2.BridgeActionProtocols
import app.resources.R
import app.storage3.viewBinding
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.meta.biz.ugc.model.AvatarSaveShareNoRemindersTodayMsg
import com.talrotix.gpark.data.model.editor.AvatarSaveShareDialogArgs
import com.talrotix.gpark.data.model.share.SharePlatform
import com.talrotix.gpark.databinding.DialogAvatarShareBinding
import com.talrotix.gpark.ui.editor.share.AvatarShareViewModel
import com.talrotix.gpark.ui.editor.share.AvatarShareViewModelState
import com.talrotix.gpark.ui.view.PagerLinearLayoutManager
import obvovia.MWRegistry

class AvatarSaveShareDialog : MavericksDialogFragment() {

    val binding: DialogAvatarShareBinding by viewBinding(DialogAvatarShareBinding::inflate)

    override fun createBinding() = binding
    /**
     * Column count that the spacing decoration assumes for the platform grid; the spacing formula
     * divides by spanCount - 1, so it must stay above 1.
     */
    private val spanCount = 5

    private val viewModel: AvatarShareViewModel by fragmentViewModel()

    /**
     * Lazy, so the first access in onCreate builds the controller and onSaveInstanceState and
     * onViewCreated reuse that same instance.
     */
    private val platformController by lazy { buildPlatformController() }

    private val imageController by lazy { buildImageController() }

    private val args: AvatarSaveShareDialogArgs by args()

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores controller state before any view exists, so it is already in place when the
        // controllers are attached in onViewCreated.
        platformController.onRestoreInstanceState(savedInstanceState)
        imageController.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        platformController.onSaveInstanceState(outState)
        imageController.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.setController(platformController)
        binding.carousel.setController(imageController)

        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private var cachedSpacing = 0

            // Splits each gap so every column gives up the same total width: with spacing 20 and 5
            // columns, column 0 gets left 0 and right 16, column 1 left 4 and right 12, column 4
            // left 16 and right 0, and any two neighbours add up to 20. Items from the second row
            // on also get a 20dp top offset.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                val column = position % spanCount
                val spacing = calcSpacing(view, parent)
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) {
                    outRect.top = dp(20)
                }
            }

            /**
             * 计算间距（容器宽度 - (item宽度 * spanCount)）/ (spanCount - 1)
             */
            private fun calcSpacing(view: View, parent: RecyclerView): Int {
                // Zero doubles as not computed yet, so a computed spacing of 0 is recomputed on
                // every call; otherwise the first item measured fixes the value for all later
                // items.
                if (cachedSpacing == 0) {
                    val containerWidth = parent.measuredWidth
                    var itemWidth = view.measuredWidth
                    // An item not yet laid out reports width 0, so it is measured with no
                    // constraint to get its natural width.
                    if (itemWidth == 0) {
                        val specSize = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        view.measure(specSize, specSize)
                        itemWidth = view.measuredWidth
                    }
                    // Integer division truncates: a 1000px container with 160px items gives (1000
                    // - 800) / 4 = 50.
                    cachedSpacing = (containerWidth - itemWidth * spanCount) / (spanCount - 1)
                    Logger2.instance.log("calcSpacing containerWidth:$containerWidth itemWidth:$itemWidth spacing:$cachedSpacing")
                }

                return cachedSpacing
            }
        })

        binding.carousel.layoutManager = PagerLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false).apply {
            setPreloadCount(10)
        }
        binding.carousel.setItemSpacingDp(12)
        // Nothing is sent while MWRegistry.holder is null.
        binding.checkBox.setOnCheckedChangeListener { _, checked ->
            MWRegistry.holder?.sendProtocol(
                BridgeActionProtocols.bridgeAvatarShareDialogNoReminders,
                AvatarSaveShareNoRemindersTodayMsg(checked)
            )
        }
        binding.imageView.setOnClickListener {
            // isLoaded is 1 only when no compositing item's body is a placeholder, which includes
            // an empty list; the event is tracked before the dialog is dismissed synchronously.
            val isLoaded = if (withState(viewModel) { state -> state.compositingList.none { item -> item.body.isPlaceholder } }) 1 else 0
            EventTracker.track(AnalyticsEvents.avatarCommentEvent, mapOf("is_loaded" to isLoaded))
            dismissNow()
        }



        // uniqueOnly delivers a given toastMsg value once, so the same message is not shown again
        // when the view is recreated and state is re-emitted.
        viewModel.onEach(AvatarShareViewModelState::toastMsg, uniqueOnly()) {
            showToastText(it.getText(requireContext()))
        }
    }

    /**
     * Adds one image model per compositingList entry whenever that prop changes, with the list
     * index as position and id and no click listener.
     */
    private fun buildImageController() = simpleControllerWithProp(viewModel, AvatarShareViewModelState::compositingList) { list ->
        list.forEachIndexed { index, item ->
            addImageItem(this, index, item)
        }
    }

    private fun shareToPlatform(platform: SharePlatform) {
        viewModel.share(this, requireActivity(), platform)
    }

    /**
     * Adds one choice card per entry in sharePlatformList whenever that prop changes.
     */
    private fun buildPlatformController() = simpleControllerWithProp(viewModel, AvatarShareViewModelState::sharePlatformList) { list ->
        list.forEachIndexed { index, platform ->
            addChoiceCard(this, index, platform) { _, _ ->
                val isLoaded = if (withState(viewModel) { state -> state.compositingList.none { item -> item.body.isPlaceholder } }) 1 else 0
                // Each click is tracked with the platform code and the current loaded flag, even
                // when the share is then refused.
                AnalyticsEvents.videoProgressEvent.let {
                    EventTracker.track(it, mapOf("share_type" to platform.code, "is_loaded" to isLoaded))
                }
                // While any image is still a placeholder the share is refused with a toast, so
                // shareToPlatform only runs once every body is real.
                if (isLoaded == 0) {
                    showToastResId(R.string.video_share_all_img_generate_ing)
                    return@addChoiceCard
                }

                shareToPlatform(platform)
            }
        }
    }

    /**
     * Reached through updateIfShowing, which passes the caller's list straight through.
     */
    private fun updateImages(bodyList: MutableList<String>) {
        viewModel.updateBodyList(bodyList)
    }

    companion object {
        /**
         * The class name is the tag, so while a dialog is registered under it no second one is
         * shown; the arguments are read back through the args delegate.
         */
        fun show(manager: FragmentManager, bodyList: MutableList<String>, isHost: Boolean) {
            val tag = AvatarSaveShareDialog::class.java.name
            if (manager.findFragmentByTag(tag) == null) {
                AvatarSaveShareDialog().apply {
                    arguments = AvatarSaveShareDialogArgs(bodyList, isHost).asMavericksArgs()
                }.show(manager, tag)
            }
        }

        /**
         * Does nothing when no fragment is registered under the tag or the fragment found is not
         * this type.
         */
        fun updateIfShowing(manager: FragmentManager, bodyList: MutableList<String>) {
            val dialog = manager.findFragmentByTag(AvatarSaveShareDialog::class.java.name) as? AvatarSaveShareDialog
            dialog?.updateImages(bodyList)
        }
    }
}
