/*
 * Shows a titled horizontal row of UGC labels, with a more button and a shadow when there are more
 * than three labels. On each full bind, labels come from the AdapterCallbacks. On detach, the
 * row's scroll position is parked in the callback under one fixed key, and it is read back when a
 * new layout manager is built. Partial binds with a select payload refresh the labels and scroll
 * to the chosen index, and taps on a label report its tagId to the callback.
 */
package app.creator.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import creator.AdapterCallbacks
import label.UgcLabelAdapter
import app.lifecycle2.holderDp
import app.lifecycle2.onClick
import app.lifecycle2.setPaddingEx
import com.chad.library.adapter.base.provider.BaseItemProvider as ItemProvider
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.creator.CreatorMultiInfo
import com.talrotix.gpark.ui.view.MetaTextView
import com.talrotix.gpark.ui.view.center.CenterLayoutManager
import kotlin.text.startsWith
import kotlin.collections.lastOrNull

class KolUgcLabelListProvider(
    val requestManager: RequestManager,
    val callback: AdapterCallbacks,
) : ItemProvider<CreatorMultiInfo>() {
    val viewType: Int = 70

    override val itemViewType: Int get() = viewType

    override val layoutId: Int get() = R.layout.provider_kol_ugc_label_list

    /**
     * Only one key is used, so if there is more than one such row, the last one detached
     * overwrites the others.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        holder.getViewOrNull<RecyclerView>(R.id.rvContent)
            ?.layoutManager
            ?.onSaveInstanceState()
            ?.let { callback.putPending("KolUgcLabelList", it) }
        super.onViewDetachedFromWindow(holder)
    }

    override fun convert(holder: BaseViewHolder, item: CreatorMultiInfo) {
        val ivMore = holder.getView<ImageView>(R.id.ivMore)
        val vShadow = holder.getView<View>(R.id.vShadow)

        val labels = callback.getUgcLabels()
        // For example, 4 labels show the more button and shadow, while 3 or fewer hide them.
        val isHasMore = labels.size > 3

        ivMore.onClick {
            callback.onUgcTabMore()
        }
        holder.getView<MetaTextView>(R.id.tvTitle).text = item.title
        vShadow.isVisible = isHasMore
        ivMore.isVisible = isHasMore

        val adapter = createLabelAdapter()
        val rvContent = holder.getView<RecyclerView>(R.id.rvContent)
        // A new layout manager is made on every full bind, so the pending state is applied to it
        // before it is attached to the list.
        val layoutManager = CenterLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
        callback.getPending("KolUgcLabelList")?.let { layoutManager.onRestoreInstanceState(it) }
        rvContent.layoutManager = layoutManager
        rvContent.setPaddingEx(holder.holderDp(16))
        rvContent.adapter = adapter
        rvContent.itemAnimator = null
        adapter.setList(labels)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: CreatorMultiInfo,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        payloads.forEach { payload ->
            val payloadStr = payload.toString()
            // Payloads are matched by their string form, and anything that does not start with
            // select is ignored.
            if (!payloadStr.startsWith("select")) return@forEach
            val rvContent = holder.getView<RecyclerView>(R.id.rvContent)
            val tags = callback.getUgcLabels().toMutableList()
            // If the list has no UgcLabelAdapter, this returns from the whole convert and skips
            // any remaining payloads.
            val adapter = rvContent.adapter as? UgcLabelAdapter ?: return
            // The lambda takes the text after the last underscore as the index, so select_4 gives
            // 4. A non-numeric tail, or an index outside the adapter data, means no scroll.
            adapter.setLabels(callback.lifecycle, tags, tags.isEmpty()) {
                payloadStr
                    .split("_")
                    .lastOrNull()
                    ?.toIntOrNull()
                    ?.let { index ->
                        if (index in 0 until adapter.data.size) {
                            rvContent.layoutManager?.smoothScrollToPosition(
                                rvContent, RecyclerView.State(), index
                            )
                        }
                    }
            }
        }
    }

    fun createLabelAdapter(): UgcLabelAdapter {
        val adapter = UgcLabelAdapter(requestManager)
        // Maps the tapped position to its label and passes only that label's tagId to the
        // callback.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).let { ugcLabel ->
                callback.onUgcTagSelected(ugcLabel.tagId)
            }
        }
        return adapter
    }

    companion object
}
