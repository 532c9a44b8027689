/*
 * Shows creators for a chosen label in an Epoxy list, under a horizontal strip of labels. The view
 * model's state drives everything: creatorInfoList and creatorLoadMore build the Epoxy items,
 * labelList fills the label strip, and selectedTagId re-aligns the strip's scroll. A label can be
 * chosen by tapping the strip or through the picker dialog. Both paths log a tag-click event and
 * then call viewModel.selectLabel. Creator items pass their follow, show and click callbacks to
 * creatorActionListener, which forwards them to the view model, the tracker or navigation.
 */
package com.talrotix.gpark.ui.kol.creator.label

import adapter.KolLabelAdapter
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.creator.label.CommonLabelInfo
import com.talrotix.gpark.databinding.FragmentLabelKolCreatorBinding
import com.talrotix.gpark.ui.view.center.CenterLayoutManager
import app.core.BaseBindingFragment
import app.model.text.loadMoreFooter
import app.model.text.simpleControllerWithTwoProps
import app.lifecycle2.dp
import app.lifecycle2.navigateUp
import app.lifecycle2.setOnAntiViolenceClickListener
import app.lifecycle2.setPaddingEx
import ugc.kol.KolCreatorListener as CreatorActionListener
import ugc.kol.addKolCreatorItem
import androidx.recyclerview.widget.LinearLayoutManager
import res.R
import router.IntentDispatcher
import router.LabelPickerDialog

/*
 * Page: LabelKolCreatorFragment
 * Params: <FragmentLabelKolCreatorBinding>
 */
class LabelKolCreatorFragment :
    BaseBindingFragment<FragmentLabelKolCreatorBinding>(R.layout.fragment_label_kol_creator) {

    private val viewModel: LabelKolCreatorViewModel by fragmentViewModel()

    /**
     * Attached in onViewCreated and detached in onDestroyView, so it must not be read before the
     * view exists.
     */
    private lateinit var exposureHelper: EpoxyVisibilityTracker  // 曝光打点辅助类

    override fun getPageName(): String =
         "kol_more_creator_star"

    private var creatorActionListener: CreatorActionListener? = null  // 创作者操作监听

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView unhooks it from
     * the RecyclerView for that reason.
     */
    private val creatorAdapter by lazy { createCreatorAdapter() }

    override val recyclerView: EpoxyRecyclerView get() = binding.epoxyRecyclerView

    override fun createController(): EpoxyController {
        // The block reruns whenever either property changes, and it adds one creator item per list
        // entry.
        return simpleControllerWithTwoProps(
            viewModel,
            LabelKolCreatorModelState::creatorInfoList,
            LabelKolCreatorModelState::creatorLoadMore,
        ) { list, asyncInfo ->
            list.forEachIndexed { _, kolCreatorInfo ->
                addKolCreatorItem(this, getPageName(), kolCreatorInfo, true, creatorActionListener)
            }

            // With an empty list no footer is added, so an empty result never triggers loadMore.
            if (list.isNotEmpty()) {
                loadMoreFooter(asyncInfo) {
                    viewModel.loadMore()
                }
            }
        }
    }

    override fun onDestroyView() {
        exposureHelper.detach(binding.epoxyRecyclerView)
        // Clears the strip's reference to the long-lived adapter before the view is torn down.
        binding.labelList.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before setupViews and initData, so the state-driven builds that follow can pick
        // it up.
        creatorActionListener = createCreatorActionListener()

        // 曝光
        exposureHelper = EpoxyVisibilityTracker().also {
            it.attach(binding.epoxyRecyclerView)
        }

        binding.titleBar.setOnBackAntiViolenceClickedListener(::onBackClicked)

        setupViews()
        initData()
    }

    /**
     * 创建创作者操作监听
     */
    private fun createCreatorActionListener(): CreatorActionListener {
        return object : CreatorActionListener {
            override fun onFollowClick(userId: String, isFollow: Boolean) {
                viewModel.changeFollow(userId, isFollow)
            }

            override fun onItemShow(userId: String) {
                // Reads selectedTagId at the moment the item is shown, so the event carries
                // whichever tag is current then.
                withState(viewModel) { state ->
                    // 打点
                    EventTracker.track(
                        AnalyticsEvents.EVENT_STAR_CREATOR_SHOW,
                        "userid" to userId,
                        "tagid" to state.selectedTagId.toString(),
                        "type" to "more_star"
                    )
                }
            }

            override fun onCreatorClick(userId: String) {
                IntentDispatcher.kolProfile(
                    from = this@LabelKolCreatorFragment,
                    userId = userId,
                    jumpFrom = "more_star",
                )
            }
        }
    }

    /**
     * 创建标签列表适配器
     */
    private fun createCreatorAdapter(): KolLabelAdapter {
        return KolLabelAdapter(Glide.with(this))
    }

    private fun initData() {
        viewModel.onEach(LabelKolCreatorModelState::labelList) {
            // The "more" controls appear only when there are more than three labels. For example,
            // 3 labels hides them and 4 shows them.
            binding.labelList.imageView.isVisible = it.size > 3
            binding.labelList.labelView.isVisible = it.size > 3
            creatorAdapter.setList(it)
        }
        viewModel.onEach(LabelKolCreatorModelState::selectedTagId) {
            val layoutManager = binding.labelList.recyclerView.layoutManager as LinearLayoutManager
            // This keeps the first visible label where it is after a selection change. The offset
            // is that child's left edge minus the 16dp used as padding in setupViews, so a child
            // whose left edge sits at 16dp is scrolled with offset 0.
            val position = layoutManager.findFirstVisibleItemPosition()
            val first = layoutManager.findViewByPosition(position)
            // The view is null when nothing is laid out, for example when the list is empty, and
            // then no scroll is applied.
            if (first != null) {
                layoutManager.scrollToPositionWithOffset(
                    position,
                    first.left - 16.dp
                )
            }
        }
        viewModel.registerAsyncErrorToast(LabelKolCreatorModelState::asyncCreatorList)
        viewModel.registerAsyncErrorToast(LabelKolCreatorModelState::followResult)
        // Shows loading and pull-to-refresh state from asyncCreatorList, and the retry or refresh
        // action calls viewModel.refresh.
        viewModel.setupRefreshLoading(
            LabelKolCreatorModelState::asyncCreatorList,
            binding.loadingView,
            binding.refreshLayout
        ) {
            viewModel.refresh()
        }
    }

    private fun setupViews() {
        creatorAdapter.setOnItemClickListener { _, _, position ->
            onLabelClicked(position)
        }
        binding.labelList.recyclerView.layoutManager =
            CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.labelList.recyclerView.setPaddingEx(16.dp)
        binding.labelList.recyclerView.adapter = creatorAdapter
        binding.labelList.labelView.setOnAntiViolenceClickListener(block = ::onRefreshClicked)
    }

    private fun onLabelClicked(position: Int) {
        // The position comes from the adapter's click callback, so it indexes the adapter's
        // current list.
        val label = creatorAdapter.getItem(position)
        EventTracker.track(
            AnalyticsEvents.EVENT_STAR_CREATOR_TAG_CLICK,
            "tagid" to label.tagId.toString(),
            "type" to "more_brief"
        )
        viewModel.selectLabel(label.tagId)
    }


    /**
     * 更多标签点击
     */
    private fun onRefreshClicked(view: View) {
        // Despite the handler's name, this opens the label picker dialog.
        observeViewState()
    }

    /**
     * 返回点击
     */
    private fun onBackClicked(view: View) {
        navigateUp()
    }

    private fun observeViewState() {
        withState(viewModel) {
            // The dialog's options are built from the labelList snapshot taken when it opens.
            LabelPickerDialog.show(
                this@LabelKolCreatorFragment,
                list = CommonLabelInfo.buildByCreatorLabel(it.labelList),
                requestKey = "KEY_REQUEST_LABEL_CREATOR"
            ) { label ->
                val tagId = label?.id?.toIntOrNull() ?: 0
                EventTracker.track(
                    AnalyticsEvents.EVENT_STAR_CREATOR_TAG_CLICK,
                    "tagid" to tagId.toString(),
                    "type" to "more_all"
                )
                viewModel.selectLabel(tagId)
            }
        }
    }
}
