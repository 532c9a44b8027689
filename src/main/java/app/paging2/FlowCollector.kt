package app.paging2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.viewbinding.ViewBinding

/**
 * A paged list's footer row: shows the list's load state (loading, end reached, error) through a
 * view binding, in every state; a tap on the row while the state is an error runs [retry].
 */
abstract class FlowCollector<VB : ViewBinding>(private val retry: () -> Unit) : LoadStateAdapter<BindingViewHolder<VB>>() {

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup, data: LoadState): VB

    abstract fun bindItem(holder: BindingViewHolder<VB>, item: LoadState)

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): BindingViewHolder<VB> =
        BindingViewHolder(createBinding(LayoutInflater.from(parent.context), parent, loadState)).also {
            it.itemView.setOnClickListener { if (this.loadState is LoadState.Error) retry() }
        }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, loadState: LoadState) = bindItem(holder, loadState)
}
