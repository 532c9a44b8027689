/*
 * Load-more footer built from a layout with a progress bar and no text. Each getter is backed by
 * the binding created in createFooterView. The loading state points at the progress bar, and the
 * others point at the root. bindStatus shows the bar for Loading and hides it for every other
 * status, including null.
 */
package app.widget

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.databinding.ViewVerticalLoadMoreNoTextBinding
import app.lifecycle2.gone
import app.lifecycle2.visible
import app.paging2.binding as create
import ui.loadmore.BaseLoadMoreView
import ui.loadmore.LoadMoreStatus

class LoadMoreFooterProvider : BaseLoadMoreView() {
    /**
     * Assigned in createFooterView; reading it before that throws.
     */
    private lateinit var binding: ViewVerticalLoadMoreNoTextBinding

    override fun createFooterView(parent: ViewGroup): View {
        binding = parent.create(ViewVerticalLoadMoreNoTextBinding::inflate)
        return binding.root
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return binding.progressBar
    }

    override fun getFailView(holder: BaseViewHolder): View {
        return binding.root
    }

    override fun getCompleteView(holder: BaseViewHolder): View {
        return binding.root
    }

    override fun getEndView(holder: BaseViewHolder): View {
        return binding.root
    }

    override fun bindStatus(holder: BaseViewHolder, position: Int, status: LoadMoreStatus?) {
        when (status) {
            LoadMoreStatus.Loading -> binding.progressBar.visible()
            else -> binding.progressBar.gone()
        }
    }
}
