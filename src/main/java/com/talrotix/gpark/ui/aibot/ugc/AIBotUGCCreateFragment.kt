/*
 * A screen that lets the user pick a generation style and one of two modes, then builds a creation
 * request from view-model state. The two modes are image-to-image on page 0 and text-to-image on
 * page 1. The tab strip and the ViewPager2 both report the current page index to the view model,
 * and each relevant LiveData change recomputes whether the submit button is enabled. Tapping
 * submit does not act directly: it calls fireTrigger, and the observed triggerEvent turning true
 * runs submitRequest. A posted AiBotCreateResultEvent closes the screen, which is why it stays
 * registered on EventBus until onDestroy.
 */
package com.talrotix.gpark.ui.aibot.ugc

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.aibot.AiBotStyleAdapter
import app.aibot3.AIBotUGCCreateViewModel
import app.aibot3.AIBotUGCCreateFragmentArgs
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseFragment
import app.storage3.LifecycleViewBindingProperty
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talrotix.gpark.data.model.aibot.AIBotCreateRequest
import com.talrotix.gpark.data.model.aibot.AIBotUserInfo
import com.talrotix.gpark.data.model.aibot.AiBotCreateResultEvent
import com.talrotix.gpark.databinding.FragmentAiBotCreateBinding
import com.talrotix.gpark.databinding.TabViewAiBotBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.lifecycle2.setClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.logging.Logger2
import com.talrotix.gpark.R
import app.util2.GsonUtil
import router.AppNavigator
import app.viewutil.ToastUtil
import app.viewpager.FragmentFactoryAdapter
import app.viewpager.ViewPagerSaveStateFixer

class AIBotUGCCreateFragment : BaseFragment() {

    /**
     * Supplies the gender placed in each request's userInfo.
     */
    private val navArgs by navArgs<AIBotUGCCreateFragmentArgs>()

    override fun getPageName(): String = "fragment_ai_bot_create"

    private val viewModel by viewModel<AIBotUGCCreateViewModel>()

    /**
     * The same instance backs the RecyclerView and resolves clicked positions to style items.
     */
    val adapter by lazy {
        AiBotStyleAdapter()
    }

    /**
     * Kept so it can be detached in onDestroyView, and it is null between views.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Indexed by tab position in createTabView, so the pager must have at most two pages or the
     * lookup throws.
     */
    private val tabTitles = listOf(R.string.tab_image_to_image, R.string.tab_text_to_image)

    private val viewBindingDelegate =
        LifecycleViewBindingProperty<AIBotUGCCreateFragment, FragmentAiBotCreateBinding> {
            FragmentAiBotCreateBinding.inflate(layoutInflater)
        }

    override val binding: FragmentAiBotCreateBinding by viewBindingDelegate

    /**
     * EventBus registration is undone only here, not in onDestroyView, so a recreated view reuses
     * the existing registration thanks to the isRegistered guard in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Everything is torn down before super, while the binding is still reachable, so no pager
     * adapter, callback or mediator holds the old view.
     */
    override fun onDestroyView() {
        ViewPagerSaveStateFixer.setAdapterSafely(binding.viewPager, null)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }

    /**
     * Any AiBotCreateResultEvent closes this screen, and the event's contents are not read.
     */
    @Subscribe
    fun onEvent(event: AiBotCreateResultEvent) {
        Logger2.log("AiBotCreateResultEvent")
        findNavController().navigateUp()
    }

    override fun initView() {
        initViews()
        bindObservers()
        // Without this check, a second view creation on the same fragment would register twice and
        // EventBus would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun loadData() {
        viewModel.fetchStyleList()
    }

    private fun bindObservers() {
        // All observers are bound to the view lifecycle, so they stop with the view and are
        // re-added on recreation.
        viewModel.styleList.observe(viewLifecycleOwner) {
            adapter.replaceData(it)
        }
        viewModel.checkResult.observe(viewLifecycleOwner) {
            // A null check result is ignored, leaving the button as it was.
            if (it != null) refreshSubmitButton()
        }
        viewModel.prompt.observe(viewLifecycleOwner) { refreshSubmitButton() }
        viewModel.selectedIndex.observe(viewLifecycleOwner) {
            refreshSubmitButton()
        }
        // Only true submits, and false or null do nothing.
        viewModel.triggerEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                submitRequest()
            }
        }
    }

    private fun initViews() {
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        setupViewPager()

        binding.firstImageView.setClickListener {
            findNavController().navigateUp()
        }

        Glide.with(this).load("https://assets.example/online/cBs9lPf8kDHa1725254646766.png")
            .into(binding.secondImageView);

        binding.secondTextView.setClickListener {
            viewModel.fireTrigger()
        }
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { view, position ->
            viewModel.selectStyle(adapter.getItem(position))
        }
    }

    /**
     * Example: with a style chosen, index 0 and checkResult.data equal to "", the button becomes
     * disabled at alpha 0.5. With index 1 it is enabled whatever the prompt, and a null or other
     * index leaves the button unchanged.
     */
    fun refreshSubmitButton() {
        if (viewModel.selectedStyle.value == null) {
            binding.secondTextView.alpha = 0.5F
            binding.secondTextView.isEnabled = false
            return
        }
        when (viewModel.selectedIndex.value) {
            // Page 0 can only be submitted once an uploaded image is available
            0 -> {
                val imagePath = viewModel.checkResult.value?.data
                if (imagePath.isNullOrEmpty()) {
                    binding.secondTextView.alpha = 0.5F
                    binding.secondTextView.isEnabled = false
                } else {
                    binding.secondTextView.alpha = 1F
                    binding.secondTextView.isEnabled = true
                }
            }
            1 -> {
                binding.secondTextView.alpha = 1F
                binding.secondTextView.isEnabled = true
            }
        }
    }

    /**
     * Pager swipes and tab taps both end in setSelectedIndex, so either path updates the view
     * model.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            onPageChosen(position)
            viewModel.setSelectedIndex(position)
        }
    }

    /**
     * Lazy so the exact instance added in initViews is the one removed in onDestroyView.
     */
    val tabSelectedListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val index = tab.position
                viewModel.setSelectedIndex(index)
                onPageChosen(index)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
    }

    fun createTabView(position: Int): View {
        val tabBinding = TabViewAiBotBinding.inflate(layoutInflater)
        tabBinding.aiBotLabel.text = getString(tabTitles[position])
        return tabBinding.root
    }

    fun submitRequest() {
        // Also ensures the later non-null assertion on selectedStyle holds.
        if (viewModel.selectedStyle.value == null) return

        // With no quota left, the exposure event is tracked, a toast is shown and the screen
        // closes without building a request.
        if (!viewModel.hasRemainingQuota()) {
            EventTracker.track(AnalyticsEvents.AI_BOT_GENERATE_LIMIT_EXPOSURE)
            ToastUtil.showToast(R.string.quota_exhausted_toast)
            findNavController().navigateUp()
            return
        }
        val selectedIndex = viewModel.selectedIndex.value
        // Page 0 always sends an empty prompt. Other pages send the prompt, or "" when it is null
        // or empty.
        val prompt =
            if (selectedIndex == 0 || viewModel.prompt.value.isNullOrEmpty())
                "" else viewModel.prompt.value!!
        val url = if (selectedIndex == 0) viewModel.imageUrl.value!! else ""
        // The type code is 0 for page 0 and 1 otherwise. Example: index 1 with prompt "cat" gives
        // type 1, url "" and prompt "cat".
        val request = AIBotCreateRequest(
            if (selectedIndex == 0) 0 else 1,
            url,
            prompt
        )
        request.style = viewModel.selectedStyle.value!!
        request.userInfo = AIBotUserInfo(navArgs.gender)
        // The request is passed on as a JSON string, and then the view model state is reset.
        AppNavigator.navigate(this, GsonUtil.toJson(request))
        viewModel.resetState("")

        EventTracker.track(
            AnalyticsEvents.AI_BOT_CREATE_CLICK,
            mapOf<String, String>("generate_type" to generateType())
        )
    }

    /**
     * Maps index 0 to the image label, and any other value, including null, to the text label.
     */
    fun generateType(): String {
        return when (viewModel.selectedIndex.value) {
            0 -> {
                "image 2 image"
            }
            else -> {
                "text 2 image"
            }
        }
    }

    fun setupViewPager() {
        // initPages must run first because pages is read right after. A null list falls back to an
        // empty one.
        viewModel.initPages()
        val pages = viewModel.pages.value ?: mutableListOf()
        val adapter =
            FragmentFactoryAdapter(pages, childFragmentManager, viewLifecycleOwner.lifecycle)
        ViewPagerSaveStateFixer.setAdapterSafely(binding.viewPager, adapter)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // attach() builds one custom tab view per adapter page through createTabView.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = createTabView(position)
        }
        tabLayoutMediator?.attach()
    }

    fun onPageChosen(index: Int) {

    }
}
