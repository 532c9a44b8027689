/*
 * Binds the paging footer by showing one of four containers for each LoadState. It inflates the
 * layout, and the retry callback is handed to FlowCollector unchanged.
 */
package app.played

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.paging2.BindingViewHolder
import app.paging2.FlowCollector
import com.talrotix.gpark.databinding.CustomLoadMoreLayoutBinding
import androidx.paging.LoadState
import app.logging.Logger2

class LoadMoreAdapter(retry: () -> Unit) :
    FlowCollector<CustomLoadMoreLayoutBinding>(retry) {


    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        data: LoadState,
    ) = CustomLoadMoreLayoutBinding.inflate(inflater, parent, false)

    override fun bindItem(
        holder: BindingViewHolder<CustomLoadMoreLayoutBinding>,
        item: LoadState,
    ) {
        // The endOfPaginationReached flag is read for every state, but only the NotLoading branch
        // uses it.
        Logger2.tag("ProfileTab-Recent")
            .d("----------> convert $item ${item.endOfPaginationReached}")
        val isLast = item.endOfPaginationReached
        // The animation is stopped on every bind, so it keeps running only while the state is
        // Loading and restarts there.
        holder.binding.loadingAnimation.cancelAnimation()
        when (item) {
            is LoadState.NotLoading -> {
                // When pagination has ended, the error container is shown; when more pages remain
                // but nothing is loading, the loading container is shown.
                if (isLast) {
                    holder.binding.errorContainer.visibility = View.VISIBLE
                    holder.binding.loadingContainer.visibility = View.GONE
                    holder.binding.emptyContainer.visibility = View.GONE
                    holder.binding.footerLayout.visibility = View.GONE
                } else {
                    holder.binding.errorContainer.visibility = View.GONE
                    holder.binding.loadingContainer.visibility = View.VISIBLE
                    holder.binding.emptyContainer.visibility = View.GONE
                    holder.binding.footerLayout.visibility = View.GONE
                }
            }

            LoadState.Loading -> {
                holder.binding.errorContainer.visibility = View.GONE
                holder.binding.loadingContainer.visibility = View.GONE
                holder.binding.emptyContainer.visibility = View.GONE
                // Loading shows the footer layout, and Error shows the empty container; in each
                // state exactly one container is visible.
                holder.binding.footerLayout.visibility = View.VISIBLE
                holder.binding.loadingAnimation.playAnimation()
            }

            is LoadState.Error -> {
                holder.binding.errorContainer.visibility = View.GONE
                holder.binding.loadingContainer.visibility = View.GONE
                holder.binding.emptyContainer.visibility = View.VISIBLE
                holder.binding.footerLayout.visibility = View.GONE
            }

        }
    }



}
