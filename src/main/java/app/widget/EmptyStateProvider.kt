/*
 * Load-more footer that shows no status content. createFooterView builds either an inflated
 * match-parent layout or a bare View. Every status getter returns that same view, so the loading,
 * failure, end and complete states all look alike, and bindStatus does nothing.
 */
package app.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.databinding.AdapterEmptyMatchParentBinding
import ui.loadmore.BaseLoadMoreView
import ui.loadmore.LoadMoreStatus

class EmptyStateProvider(private val matchParent: Boolean = false) : BaseLoadMoreView() {
    /**
     * Set only by createFooterView; any getter called before it throws because the property is
     * uninitialized.
     */
    private lateinit var placeholderView: View

    override fun createFooterView(parent: ViewGroup): View {
        placeholderView = if (matchParent) {
            AdapterEmptyMatchParentBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        } else {
            View(parent.context)
        }
        return placeholderView
    }

    override fun bindStatus(holder: BaseViewHolder, position: Int, status: LoadMoreStatus?) {}

    override fun getLoadingView(holder: BaseViewHolder): View {
        return placeholderView
    }

    override fun getFailView(holder: BaseViewHolder): View {
        return placeholderView
    }

    override fun getEndView(holder: BaseViewHolder): View {
        return placeholderView
    }

    override fun getCompleteView(holder: BaseViewHolder): View {
        return placeholderView
    }

}
