/*
 * Binds one list row that holds a title, a horizontal list of creators and a horizontal list of
 * labels. All data and clicks go through the CreatorListener. convert pulls the creators and
 * labels from it, builds new child adapters on every bind, and sends each click back to it. The
 * scroll positions of both inner lists are saved through listener.saveState under fixed keys in
 * saveScrollStates. They are read back with restoreState during binding, so the keys in both
 * places must stay identical.
 */
package app.creator.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.creator.CreatorListener
import app.creator.list.CreatorAdapter
import app.creator.list.LabelAdapter
import app.extension.context
import app.lifecycle2.dp2px
import app.extension.setItemSpacing
import app.lifecycle2.setSafeClickListener
import app.provider.ItemProvider
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.creator.CreatorMultiInfo
import com.talrotix.gpark.data.model.creator.KolCreatorInfo
import com.talrotix.gpark.data.model.creator.label.KolCreatorLabel
import com.talrotix.gpark.databinding.ProviderRecommendCreatorListBinding
import com.talrotix.gpark.ui.view.center.CenterLayoutManager

class CreatorRecommendAdapter(
    private val requestManager: RequestManager,
    private val listener: CreatorListener
) : ItemProvider<CreatorMultiInfo>() {

    override fun getMaxItems(): Int = 50

    override fun getViewType(): Int = R.layout.provider_recommend_creator_list

    /**
     * Each inner list's layout state is saved under the same key that bindCreators or bindLabels
     * later restores. A list without a view or layout manager is skipped.
     */
    override fun saveScrollStates(helper: BaseViewHolder) {
        helper.getViewOrNull<RecyclerView>(R.id.firstList)?.layoutManager?.onSaveInstanceState()
            ?.let { listener.saveState("CREATOR_LIST", it) }
        helper.getViewOrNull<RecyclerView>(R.id.secondList)?.layoutManager?.onSaveInstanceState()
            ?.let { listener.saveState("CREATOR_LABEL", it) }
        super.saveScrollStates(helper)
    }

    override fun convert(helper: BaseViewHolder, item: CreatorMultiInfo) {
        val binding = ProviderRecommendCreatorListBinding.bind(helper.itemView)
        binding.titleView.setSafeClickListener { listener.onClear() }
        binding.subtitleView.text = item.title
        bindCreators(binding, listener.getCreators())
        bindLabels(binding, listener.getLabels())
    }

    private fun bindLabels(
        binding: ProviderRecommendCreatorListBinding,
        labels: List<KolCreatorLabel>
    ) {
        val labelAdapter = createLabelAdapter()
        // An empty label list hides the whole label row. The divider and more button appear only
        // from four labels up: 3 labels show neither, and 4 show both.
        binding.secondList.isVisible = !labels.isEmpty()
        binding.dividerView.isVisible = labels.size > 3
        binding.imageView.isVisible = labels.size > 3
        binding.secondList.run {
            // A new layout manager is built on every bind, so the saved state is restored into it
            // before it is attached; otherwise the row would start from its first item.
            layoutManager = CenterLayoutManager(binding.context, RecyclerView.HORIZONTAL, false)
                .also {
                    val state = listener.restoreState("CREATOR_LABEL")
                    if (state != null) {
                        it.onRestoreInstanceState(state)
                    }
                }
            setItemSpacing(binding.dp2px(16))
            adapter = labelAdapter
        }
        binding.imageView.setSafeClickListener { listener.onMore() }
        labelAdapter.setList(labels)
    }

    private fun createLabelAdapter(): LabelAdapter {
        val labelAdapter = LabelAdapter(requestManager)
        labelAdapter.setOnItemClickListener { adapter, view, position ->
            val item = labelAdapter.getItem(position)
            listener.onLabelClick(item.tagId)
        }
        return labelAdapter
    }

    private fun bindCreators(
        binding: ProviderRecommendCreatorListBinding,
        creators: List<KolCreatorInfo>
    ) {
        val creatorAdapter = createCreatorAdapter()
        binding.firstList.run {
            setItemSpacing(binding.dp2px(16))
            // Removing the item animator stops change animations when a new adapter and list are
            // set on each bind.
            itemAnimator = null
            adapter = creatorAdapter
            // Unlike the label list, this one reuses the view's existing layout manager and
            // restores state after the adapter is set. If the view has no layout manager, nothing
            // is restored.
            val state = listener.restoreState("CREATOR_LIST")
            if (state != null) {
                layoutManager?.onRestoreInstanceState(state)
            }
        }
        creatorAdapter.setList(creators)
    }

    private fun createCreatorAdapter(): CreatorAdapter {
        val creatorAdapter = CreatorAdapter(requestManager)
        creatorAdapter.setOnItemClickListener { adapter, view, position ->
            val item = creatorAdapter.getItem(position)
            listener.onStar(item.uuid, "tab_star")
        }
        // Dismissing a creator card reports only its uuid to the listener.
        creatorAdapter.addOnDismissListener { item, _ ->
            listener.onDismiss(item.uuid)
        }
        creatorAdapter.setEmptyView(R.id.emptyView)
        creatorAdapter.addOnItemChildClickListener { _, _, position ->
            val item = creatorAdapter.getItem(position)
            // The follow request carries the opposite of the current followUser flag, so a
            // followed creator is sent false and an unfollowed one true.
            listener.onFollow(item.uuid, item.followUser.not())
        }
        return creatorAdapter
    }
}
