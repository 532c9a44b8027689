package searchresult.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ViewBindingItem
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.search.SearchTabItem
import com.talrotix.gpark.databinding.ItemSearchCategoryBinding
import com.talrotix.gpark.databinding.ItemSearchFilterBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController

/** A filter condition of the search result filter panel: its name and its items, one tap picks one. */
fun MetaEpoxyController.addFilterCondition(
    condition: SearchTabItem.FilterCondition,
    onItemClick: (SearchTabItem.FilterCondition.Item) -> Unit,
) {
    add(SearchFilterItem(condition, onItemClick).id("SearchFilter-${condition.filterParam}"))
}

class SearchFilterItem(
    private val condition: SearchTabItem.FilterCondition,
    private val onItemClick: (SearchTabItem.FilterCondition.Item) -> Unit,
) : ViewBindingItem<ItemSearchFilterBinding>(R.layout.item_search_filter) {

    override fun bind(binding: ItemSearchFilterBinding) {
        binding.titleText.text = condition.filterName
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = CategoryAdapter(ArrayList(condition.items.orEmpty())).apply {
            setOnItemClickListener { _, position -> onItemClick(getItem(position)) }
        }
    }

    override fun equals(other: Any?) = other is SearchFilterItem && condition == other.condition

    override fun hashCode() = condition.hashCode()

    private class CategoryAdapter(items: ArrayList<SearchTabItem.FilterCondition.Item>) :
        BaseBindingAdapter<SearchTabItem.FilterCondition.Item, ItemSearchCategoryBinding>(items) {

        override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
            ItemSearchCategoryBinding.inflate(layoutInflater, parent, false)

        override fun convert(holder: BindingViewHolder<ItemSearchCategoryBinding>, data: SearchTabItem.FilterCondition.Item, position: Int) {
            holder.binding.label.text = data.showName
            holder.binding.label.isSelected = data.isSelected
        }
    }
}
