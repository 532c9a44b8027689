package app.plot

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** One row type of [PlotTypeAdapter]: makes the row's holder and binds an item into its binding. */
interface PlotItemDelegate<T, VB : ViewBinding> {
    fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): PlotViewHolder
    fun bindItem(binding: VB, position: Int, item: T)
}
