/*
 * Shows the progress and results of an AI bot image generation, then lets the user pick one image
 * and continue. loadData puts the screen in its disabled waiting state and starts generation in
 * CreateResultViewModel. The fragment observes that view model's LiveData for progress, the
 * result, background pages and thumbnails. A horizontal thumbnail list and a ViewPager of
 * backgrounds are kept on the same index, with selectedPosition as the shared state. Confirming
 * serializes the selected image with request data, navigates on, and logs which images were passed
 * over.
 */
package com.talrotix.gpark.ui.aibot.ugc.create

import app.aibot.AiBotCreateImageAdapter
import app.aibot.StringImageAdapter
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.fragment.BaseFragment
import app.storage3.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talrotix.gpark.data.model.aibot.AIBotCreateImageInfo
import com.talrotix.gpark.data.model.aibot.AiBotSelectResultEvent
import com.talrotix.gpark.databinding.FragmentAiBotCreateResultBinding
import com.talrotix.gpark.ui.view.center.CenterLayoutManager
import aibot.ugc.createresult.AIBotUGCCreateResultFragmentArgs
import aibot.ugc.createresult.CreateResultViewModel
import app.lifecycle2.dp
import app.lifecycle2.navigateUp
import app.lifecycle2.setOnClick
import app.logging.Logger2
import router.AppNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.data.base.Resource
import app.data.base.getData
import app.data.base.getMessage
import resources.R
import app.util2.GsonUtil
import app.viewutil.ToastUtil

class AIBotUGCCreateResultFragment : BaseFragment() {

    override fun getPageName() = "fragment_ai_bot_create_result"

    override val binding by viewBinding(FragmentAiBotCreateResultBinding::inflate)

    private val args by navArgs<AIBotUGCCreateResultFragmentArgs>()

    private val viewModel: CreateResultViewModel by viewModel()

    private val imageAdapter by lazy { AiBotCreateImageAdapter() }
    private val backgroundAdapter by lazy { StringImageAdapter() }

    /**
     * Index of the thumbnail last centered; it is the start point of the next smooth scroll in
     * updateSelection.
     */
    private var selectedPosition = 0

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        // A swipe reports the selection to the view model. It passes fromPager=true so
        // updateSelection does not page the ViewPager back again.
        override fun onPageSelected(position: Int) {
            viewModel.selectImage(imageAdapter.getItem(position), position)
            updateSelection(position, true)
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Stops the loading animation while the binding still holds the view, before the base class
     * tears it down.
     */
    override fun onDestroyView() {
        if (binding.animationLoading.isAnimating) {
            binding.animationLoading.cancelAnimation()
        }
        super.onDestroyView()
    }

    /**
     * Any AiBotSelectResultEvent posted while this fragment is registered pops it off the back
     * stack.
     */
    @Subscribe
    fun onEvent(event: AiBotSelectResultEvent) {
        Logger2.d("AiBotCreateResultEvent")
        findNavController().navigateUp()
    }

    override fun initView() {
        setupViews()
        observeViewModel()
    }

    override fun loadData() {
        // Sets the disabled waiting state first, so confirm and ivEmpty can't be used before a
        // result arrives; a null args.data is sent as an empty string.
        setResultState(null, false)
        viewModel.generate(args.data.orEmpty(), requireContext())
    }

    private fun setupViews() {
        // The isRegistered check lets setupViews run again on a recreated view without registering
        // twice. Unregistering happens only in onDestroy, so events can still arrive between
        // views.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Added enabled and tied to the view lifecycle, so system back goes to handleBack,
        // and it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) { handleBack() }
        binding.ivEmpty.setOnClick { exitPage() }
        binding.layoutContent.setOnClick { }
        binding.actionText.setOnClick { onConfirmClick() }
        Glide.with(this)
            .load("https://cdn.example/online/cBs9lPf8kDHa1725254646766.png")
            .into(binding.ivCover)
        Glide.with(this)
            .load("https://cdn.example/online/WfDZc9ALDi4i1725254646766.png")
            .transform(CenterCrop(), RoundedCorners(dp(10)))
            .into(binding.ivIcon)
        binding.recyclerList.layoutManager = CenterLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerList.adapter = imageAdapter
        binding.viewPager.adapter = backgroundAdapter
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // A thumbnail tap passes fromPager=false, which also pages the ViewPager. That page change
        // fires onPageSelected, which selects the same item again with fromPager=true and ends the
        // chain there.
        imageAdapter.setOnItemClickListener { _, position ->
            viewModel.selectImage(imageAdapter.getItem(position), position)
            updateSelection(position, false)
        }
    }

    private fun observeViewModel() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) { handleResult(it) }
        viewModel.progressLiveData.observe(viewLifecycleOwner) { updateProgress(it) }
        viewModel.backgroundImages.observe(viewLifecycleOwner) { updateBackgroundList(it) }
        viewModel.imageList.observe(viewLifecycleOwner) { updateImageList(it) }
    }

    /**
     * Back only exits once a result exists, whether it succeeded or failed; while resultLiveData
     * is still null, back presses are consumed and ignored.
     */
    private fun handleBack() {
        if (viewModel.resultLiveData.value != null) {
            val result = viewModel.resultLiveData.value
            if (result == null || !result.isSuccess()) {
                val resourcesData = viewModel.resultLiveData.value
                if (resourcesData != null && !resourcesData.isSuccess()) {
                    exitPage()
                }
            } else {
                exitPage()
            }
        }
    }

    private fun handleResult(result: Resource<List<AIBotCreateImageInfo>>?) {
        if (result != null) {
            if (result.isSuccess()) {
                setResultState(result.getData(), true)
            } else {
                ToastUtil.show(result.getMessage())
                findNavController().navigateUp()
                resetIdleState()
            }
        }
    }

    private fun updateBackgroundList(list: List<String?>?) {
        // Null urls are dropped, so the pager indices match the thumbnail indices only when no
        // background url is null.
        backgroundAdapter.replaceData(list?.filterNotNull())
    }

    private fun updateImageList(list: List<AIBotCreateImageInfo>?) {
        imageAdapter.replaceData(list)
    }

    private fun updateProgress(progress: Int?) {
        // For progress 42 this shows the generating text followed by "42%"; a null value prints
        // "null%".
        binding.subtitleText.text = "${getString(R.string.generating)} ${progress}%"
    }

    private fun exitPage() {
        navigateUp()
        // Tracking runs after navigateUp and reads the request type, where 0 maps to "image 2
        // image" and anything else to "text 2 image".
        val imageType = viewModel.request.value?.type
        EventTracker.track(AnalyticsEvents.C_CAMERA_DIALOG_CONFIRM_CLICK, mapOf("generate_type" to generateTypeName(imageType)))
    }

    private fun onConfirmClick() {
        // Without a selected image, confirm does nothing.
        val selected = viewModel.selectedImage.value ?: return
        // The gender comes from a string that defaults to "0" and must be numeric, since toInt
        // throws otherwise.
        selected.gender = (viewModel.request.value?.userInfo?.gender ?: "0").toInt()
        selected.selectType = viewModel.request.value?.type
        // The selected item is sent on as JSON, with an empty string as the fallback.
        AppNavigator.navigate(this, GsonUtil.toJsonSafe(selected, ""))
        val unSelect = buildUnselectedInfo()
        EventTracker.track(AnalyticsEvents.C_EVENT_FRIEND_APPLY_CLICK_FINISH, mapOf("url" to selected.backgroundImage.orEmpty(), "capacity" to selected.capacity.orEmpty(), "sel_model_name" to selected.modelName.orEmpty(), "un_sel_url" to unSelect.first, "un_sel_model_name" to unSelect.second, "generate_type" to generateTypeName(selected.selectType)))
    }

    // Comma-separated urls and model names of the generated images that were not selected
    private fun buildUnselectedInfo(): Pair<String, String> {
        val unselectedUrls = StringBuilder("")
        val unselectedNames = StringBuilder("")
        for (imageInfo in viewModel.resultLiveData.value?.getData().orEmpty()) {
            // Items are matched by backgroundImage url, so any image sharing the selected url is
            // also left out. With images A, B, C and B selected, the result is ("A,C,",
            // nameA,nameC,), each part keeping a trailing comma.
            if (imageInfo.backgroundImage != viewModel.selectedImage.value?.backgroundImage) {
                unselectedUrls.append(imageInfo.backgroundImage).append(",")
                unselectedNames.append(imageInfo.modelName).append(",")
            }
        }
        return unselectedUrls.toString() to unselectedNames.toString()
    }

    private fun generateTypeName(type: Int?): String {
        // Only type 0 counts as image-to-image; null and every other value fall to text-to-image.
        return when (type) {
            0 -> "image 2 image"
            else -> "text 2 image"
        }
    }

    private fun updateSelection(position: Int, fromPager: Boolean) {
        val recyclerView = binding.recyclerList
        val layoutManager = recyclerView.layoutManager
        (layoutManager as CenterLayoutManager).smoothScrollToCenter(recyclerView, RecyclerView.State(), selectedPosition, position)
        if (selectedPosition != position) {
            selectedPosition = position
        }
        // Pager-driven changes skip this step, because the ViewPager is already on that page.
        if (!fromPager) {
            scrollToPage(position)
        }
    }

    private fun scrollToPage(position: Int) {
        binding.viewPager.setCurrentItem(position, true)
    }

    /**
     * Restores the pre-result layout with ivEmpty enabled, but the subtitle drops the percent.
     */
    private fun resetIdleState() {
        binding.layoutContent.isVisible = true
        binding.layoutBottom.isVisible = true
        binding.groupResult.isVisible = false
        binding.ivEmpty.alpha = 1.0f
        binding.ivEmpty.isEnabled = true
        binding.subtitleText.text = getString(R.string.generating)
    }

    private fun setResultState(list: List<AIBotCreateImageInfo>?, isResult: Boolean) {
        // The result state hides the loading content and shows the result group, with confirm and
        // ivEmpty fully enabled.
        if (isResult) {
            binding.layoutContent.isVisible = false
            binding.layoutBottom.isVisible = false
            binding.groupResult.isVisible = true
            binding.actionText.text = getString(R.string.confirm)
            binding.actionText.isEnabled = true
            binding.actionText.alpha = 1.0f
            binding.ivEmpty.alpha = 1.0f
            binding.ivEmpty.isEnabled = true
            binding.subtitleText.text = getString(R.string.generating)
            return
        }

        // The waiting state starts the subtitle at 1% and dims ivEmpty and the action button to
        // half alpha while disabling them.
        binding.subtitleText.text = "${getString(R.string.generating)} 1%"
        binding.layoutContent.isVisible = true
        binding.layoutBottom.isVisible = true
        binding.groupResult.isVisible = false
        binding.ivEmpty.alpha = 0.5f
        binding.ivEmpty.isEnabled = false
        binding.actionText.text = getString(R.string.waiting)
        binding.actionText.isEnabled = false
        binding.actionText.alpha = 0.5f
    }
}
