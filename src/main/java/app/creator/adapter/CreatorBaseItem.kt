/*
 * Template for titled creator rows: convert sets the title, wires the clickViewId view to
 * onClickAction, then hands the holder to bindContent for the row's body. Subclasses share the
 * item_creator_layout view type and the requestManager and listener passed to the constructor, and
 * supply only the content binding and the click behavior.
 */
package app.creator.adapter

import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.data.model.creator.CreatorMultiInfo
import com.talrotix.gpark.ui.view.MetaTextView
import creatorpage.CreatorListener
import provider.ItemProvider
import app.resources.MainResourceIds
import com.talrotix.gpark.R

abstract class CreatorBaseItem(
    val requestManager: RequestManager,
    val listener: CreatorListener?,
) : ItemProvider<CreatorMultiInfo>() {
    private val itemType = R.layout.item_creator_layout

    override fun getItemViewType(): Int = itemType
    override fun convert(holder: BaseViewHolder, item: CreatorMultiInfo) {
        holder.getView<MetaTextView>(R.id.titleId).text = item.title
        holder.getView<MetaTextView>(R.id.clickViewId).setOnClickListener {
            onClickAction(holder, item)
        }

        bindContent(holder, item)
    }

    abstract fun bindContent(holder: BaseViewHolder, item: CreatorMultiInfo)

    abstract fun onClickAction(holder: BaseViewHolder, item: CreatorMultiInfo)
}
