/*
 * Shows the roles as swipeable pages with a horizontal strip of portraits, and keeps the two in
 * step. loadData asks the view model for the roles, and onRoleListLoaded fills both adapters and
 * marks one role as selected. A swipe calls selectPosition with fromUser true, which updates only
 * the strip; a portrait tap calls it with false, which also moves the pager. The isSelected flags
 * on the items and selectedIndex are the shared selection state. Confirm sends the current page's
 * role to chooseRole, and onChooseResult moves on or shows a toast.
 */
package com.talrotix.gpark.ui.editor.role

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.lifecycle2.setOnSafeClickListener
import app.logging.Logger2
import app.navigation.DeepLinkRouter
import app.data.base.Resource
import app.data.base.ResourceUtils
import app.resources.ResourceIds
import app.storage3.LifecycleViewBindingProperty
import app.util2.DensityUtil
import app.viewutil.ToastUtil
import app.viewpager.ViewPagerSaveStateFixer
import ui.editor.role.ChooseRolePagerAdapter
import ui.editor.role.ChooseRoleViewModel
import ui.editor.role.RolePortraitAdapter
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.talrotix.gpark.databinding.FragmentChooseRoleBinding
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.view.LoadingView
import com.talrotix.gpark.ui.view.center.CenterLayoutManager
import editor2.CreateAvatarFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 选择角色界面
 */
class ChooseRoleFragment : CreateAvatarFragment() {

    private val viewModel by viewModel<ChooseRoleViewModel>()
    override val binding: FragmentChooseRoleBinding by LifecycleViewBindingProperty {
        FragmentChooseRoleBinding.inflate(layoutInflater)
    }
    /**
     * Gap in pixels between portraits, using integer steps: at screen width 1080 with dp2px(28) =
     * 84, (1080 − 168) / 5.05 × 0.2 ≈ 36.1, which truncates to 36, then 36 / 4 = 9.
     */
    private fun getRvSpace(): Int {
        return ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(
            requireContext(), 28f
        ) * 2) / 5.05 * 0.2).toInt() / 4
    }

    private lateinit var pagerAdapter: ChooseRolePagerAdapter
    /**
     * Previous selection, passed to smoothScrollToCenter as the scroll start.
     */
    private var selectedIndex: Int = 0

    private val portraitAdapter by lazy {
        RolePortraitAdapter(
            Glide.with(this)
        ) { getRvSpace() }
    }

    /**
     * Also fires for setCurrentItem from setPagerItem, so selectPosition's early return on an
     * already-selected item stops a tap from looping back.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            selectPosition(position, true)
        }
    }

    override fun getPageName(): String {
        return "avatar_choose"
    }

    override fun initView() {
        super.initView()
        // Must be a CenterLayoutManager, because selectPosition casts to that type.
        binding.recyclerView.layoutManager =
            CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        EventTracker.track(AnalyticsEvents.C_EVENT_LONG_CLICK_CONVERSATION_LIST_DELETE)
        binding.titleBar.setOnBackClickedListener {
            EventTracker.track(AnalyticsEvents.C_EVENT_FRIEND_CLICK_SEND_MESSAGE)
            onBackPressedAction()
        }
        binding.metaText.setOnSafeClickListener { onConfirmClicked() }
        portraitAdapter.setOnItemClickListener { _, position ->
            selectPosition(position, false)
        }

        setupPager()
        // Waits 50 ms once started, then redraws all portraits and only then shows the strip.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            delay(50)
            portraitAdapter.notifyDataSetChanged()
            binding.viewPager.height
            binding.recyclerView.visibility = View.VISIBLE
        }

        Glide.with(requireContext())
            .load("https://cdn.example/frontend/upload/6Z1M0LpL6iY81688639309739")
            .into(binding.firstImage)

        Glide.with(requireContext())
            .load("https://cdn.example/frontend/upload/5ewsWZ8LvPlF1688699540159")
            .into(binding.secondImage)

        observeViewModel()
    }

    private fun observeViewModel() {
        // The list observer uses pagerAdapter, so this must run after setupPager has set it, as
        // initView orders it.
        viewModel.roleList.observe(viewLifecycleOwner, ::onRoleListLoaded)
        viewModel.roleId.observe(viewLifecycleOwner, ::onRoleIdLoaded)
        viewModel.chooseResult.observe(viewLifecycleOwner, ::onChooseResult)
    }

    /**
     * Shows the emitted string as a toast, but only when it is non-empty.
     */
    private fun onRoleIdLoaded(s: String?) {
        if (!s.isNullOrEmpty()) {
            ToastUtil.showToast(
                requireContext(), s
            )
        }
    }

    /**
     * Code -1 leads on like success; any other failure only shows its message, if it has one.
     */
    private fun onChooseResult(rs: Resource<*>?) {
        binding.loadingView.hide()
        if (!ResourceUtils.isSuccess(rs)) {
            val code = ResourceUtils.code(rs)
            if (code == -1) {
                finishPreloadAndJump()
            } else {
                val msg = ResourceUtils.message(rs)
                if (!msg.isNullOrEmpty()) {
                    ToastUtil.showToast(requireContext(), msg)
                }
            }
        } else {
            finishPreloadAndJump()
        }

    }

    private fun onRoleListLoaded(list: List<DefaultRoleInfo>?) {
        binding.loadingView.hide()

        pagerAdapter.roles = list ?: ArrayList()
        // If no role is marked selected, the first one is marked; an empty list leaves nothing
        // selected.
        if (!list!!.any { it.isSelected }) {
            list.firstOrNull()?.isSelected = true
        }
        portraitAdapter.replaceData(list)
        // Removing before adding keeps repeated loads from stacking the spacing twice.
        binding.recyclerView.removeItemDecoration(itemDecoration)
        binding.recyclerView.addItemDecoration(itemDecoration)
        pagerAdapter.notifyDataSetChanged()

        // Each load returns the pager to the first role.
        setPagerItem(0)
    }

    private fun setupPager() {
        // Starts with the roles already held by the LiveData, or with an empty list.
        pagerAdapter = ChooseRolePagerAdapter(
            viewModel.roleList.value ?: ArrayList(),
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        ViewPagerSaveStateFixer.setAdapterSafely(binding.viewPager, pagerAdapter)
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.recyclerView.adapter = portraitAdapter
    }

    private fun onConfirmClicked() {
        val index = binding.viewPager.currentItem
        // Stops here when the roles are empty or not yet loaded.
        if (index < 0 || index >= pagerAdapter.roles.size) {
            ToastUtil.showToast(requireContext(), ResourceIds.chooseRoleFailed)
            return
        }
        val info = pagerAdapter.roles[index]
        EventTracker.dispatch(AnalyticsEvents.C_IM_MESSAGES_TAB_SHOW) {
            put("avatar_id", info.id)
        }
        binding.loadingView.setLoading()
        viewModel.chooseRole(info)
    }

    private fun selectPosition(position: Int, fromUser: Boolean) {
        // Ends here when the target is already selected, which is the case when onPageSelected
        // follows a tap.
        if (portraitAdapter.getItem(position).isSelected) return
        val lm =
            binding.recyclerView.layoutManager as CenterLayoutManager?
        lm!!.smoothScrollToCenter(
            binding.recyclerView, RecyclerView.State(), selectedIndex, position
        )

        if (selectedIndex != position) {
            selectedIndex = position
        }

        EventTracker.dispatch(AnalyticsEvents.C_IM_ADD_FRIEND_PICTURE_CLICK) {
            put("avatar_id", pagerAdapter.roles[position].id)
        }

        // Clears the old flag and sets the new one with the "CHANGED_SELECT" payload, for example,
        // old 2 and tap 4: item 2 is cleared and notified, then item 4 is set and notified. The
        // else-if is safe because the target can't already be selected here.
        var index = 0
        for (item in portraitAdapter.getData()) {
            if (item.isSelected) {
                item.isSelected = false
                portraitAdapter.notifyItemChanged(index, "CHANGED_SELECT")
            } else if (index == position) {
                item.isSelected = true
                portraitAdapter.notifyItemChanged(position, "CHANGED_SELECT")
            }
            index++
        }
        // Only taps move the pager, since swipes have already moved it.
        if (!fromUser) setPagerItem(position)
    }

    private fun setPagerItem(index: Int) {
        val pager = binding.viewPager
        pager.setCurrentItem(index, true)
    }

    /**
     * Adds the gap to the right of every portrait except the last, so no space trails the strip.
     */
    private val itemDecoration: RecyclerView.ItemDecoration =
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                val holder = parent.getChildViewHolder(view) ?: return
                val position = holder.absoluteAdapterPosition
                if (position != portraitAdapter.itemCount - 1) {
                    Logger2.log("itemSpacingDecoration  $position")
                    outRect.right = getRvSpace()
                }
            }
        }

    override fun onDestroyView() {
        // Detaches the adapter and unregisters the callback before the view is torn down, so
        // neither keeps a hold on the old view.
        binding.recyclerView.adapter = null
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    override fun loadData() {
        binding.loadingView.setLoading()
        viewModel.fetchRoleList()
    }

    override fun onBackPressedAction() {
        findNavController().navigateUp()
    }


    private fun finishPreloadAndJump() {
        // Runs in the view's scope, so it is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // The toggle chooses between reportCreateAvatar and opening the default tab.
                if (PandoraToggle.chooseRoleJump2HorPage) {
                    reportCreateAvatar()
                } else {
                    DeepLinkRouter.openDefaultTab(requireContext())
                }
            }
        }
    }
}
