/*
 * Concrete footer that inflates R.layout.footer and looks up the four state views by id through
 * the holder. The layout must therefore contain views with the ids loading, complete, fail and
 * end.
 */
package ui.loadmore

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.util.getItemView
import com.talrotix.gpark.R

class DefaultLoadMoreView: BaseLoadMoreView() {
    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.loading)
    }

    override fun getCompleteView(holder: BaseViewHolder): View {
        return holder.getView(R.id.complete)
    }

    override fun getFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.fail)
    }

    override fun getEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.end)
    }

    /**
     * Never returns null, so the base class's empty-View fallback does not apply here.
     */
    override fun createFooterView(parent: ViewGroup): View {
        return parent.getItemView(R.layout.footer)
    }
}
