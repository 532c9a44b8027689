/*
 * Shows search history strings as rows: createBinding inflates the history row without attaching
 * it to the parent, since RecyclerView adds it itself, and convert puts each string into its text
 * view.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseQuickBindingAdapter
import app.paging2.BindingHolder
import com.talrotix.gpark.databinding.AdapterSearchHistoryBinding

class SearchHistoryAdapter : BaseQuickBindingAdapter<String, AdapterSearchHistoryBinding>() {

    override fun createBinding(parent: ViewGroup, viewType: Int): AdapterSearchHistoryBinding {
        return AdapterSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun convert(holder: BindingHolder<AdapterSearchHistoryBinding>, item: String) {
        holder.binding.text.text = item
    }
}
