package creator

import android.os.Parcelable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.KolLabelAdapter
import app.creator.adapter.KolLabelUgcGameProvider
import app.creator.adapter.KolUgcLabelListProvider
import app.lifecycle2.setOnDebounceClickListener
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.creator.CreatorMultiInfo
import com.talrotix.gpark.data.model.creator.CreatorMultiType
import com.talrotix.gpark.databinding.ProviderRecommendCreatorListBinding
import com.talrotix.gpark.ui.view.center.CenterLayoutManager
import label.KolCreatorAdapter

/**
 * The creators tab's list: one cell per [CreatorMultiInfo], by its rvType. The featured creators
 * cell (with its label row), the UGC labels cell and the UGC game cards.
 */
class KolCreatorMultiAdapter(
    private val glide: RequestManager,
    private val callbacks: AdapterCallbacks,
) : BaseProviderMultiAdapter<CreatorMultiInfo>(), LoadMoreModule {

    /** The scroll states that the cells' inner lists saved, by key, until a refresh or pause drops them. */
    private val scrollKeys = HashSet<String>()

    init {
        addItemProvider(RecommendCreatorProvider())
        addItemProvider(KolUgcLabelListProvider(glide, callbacks))
        addItemProvider(KolLabelUgcGameProvider(glide))
    }

    override fun getItemType(data: List<CreatorMultiInfo>, position: Int): Int = data[position].rvType

    /** Drops the inner lists' saved scroll states, so the cells start at their beginning when bound again. */
    fun clearCache() {
        scrollKeys.forEach { callbacks.putPending(it, null) }
        scrollKeys.clear()
    }

    fun onDataRefreshed() = clearCache()

    private fun saveScroll(key: String, list: RecyclerView?) {
        val state: Parcelable = list?.layoutManager?.onSaveInstanceState() ?: return
        scrollKeys += key
        callbacks.putPending(key, state)
    }

    /** The featured creators (KolCreatorAdapter in recyclerViewId) and their labels (in secondRecyclerViewId). */
    private inner class RecommendCreatorProvider : BaseItemProvider<CreatorMultiInfo>() {
        override val itemViewType: Int = CreatorMultiType.TYPE_RECOMMEND_CREATOR
        override val layoutId: Int = R.layout.provider_recommend_creator_list

        override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
            saveScroll("CREATOR_LIST", holder.getViewOrNull(R.id.recyclerViewId))
            saveScroll("CREATOR_LABEL", holder.getViewOrNull(R.id.secondRecyclerViewId))
            super.onViewDetachedFromWindow(holder)
        }

        override fun convert(helper: BaseViewHolder, item: CreatorMultiInfo) {
            val binding = ProviderRecommendCreatorListBinding.bind(helper.itemView)
            binding.titleView.text = item.title
            binding.subtitleView.setOnDebounceClickListener { callbacks.onCreatorLabelMore() }

            val labels = callbacks.getCreatorLabels()
            // The more button and divider show only when there are more than three labels.
            binding.imageView.isVisible = labels.size > 3
            binding.rankDivider.isVisible = labels.size > 3
            binding.imageView.setOnDebounceClickListener { callbacks.onCreatorTabMore() }
            val labelAdapter = KolLabelAdapter(glide)
            labelAdapter.setOnItemClickListener { _, _, position -> callbacks.onTagClick(labelAdapter.getItem(position).tagId) }
            binding.secondList.isVisible = labels.isNotEmpty()
            binding.secondList.layoutManager = CenterLayoutManager(helper.itemView.context, RecyclerView.HORIZONTAL, false)
                .also { manager -> callbacks.getPending("CREATOR_LABEL")?.let { manager.onRestoreInstanceState(it) } }
            binding.secondList.adapter = labelAdapter
            labelAdapter.setList(labels)

            val creatorAdapter = KolCreatorAdapter(glide)
            creatorAdapter.setOnItemClickListener { _, _, position ->
                val uuid = creatorAdapter.getItem(position).uuid
                callbacks.onStarClick(uuid)
                callbacks.onCreatorAvatarClick(uuid, "tab_star")
            }
            binding.firstList.layoutManager = LinearLayoutManager(helper.itemView.context, RecyclerView.HORIZONTAL, false)
                .also { manager -> callbacks.getPending("CREATOR_LIST")?.let { manager.onRestoreInstanceState(it) } }
            binding.firstList.itemAnimator = null
            binding.firstList.adapter = creatorAdapter
            creatorAdapter.setList(callbacks.getCreators())
        }
    }
}
