package adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talrotix.gpark.R
import mmkv.MmkvDb
import mmkv.MmkvEntry

/** A plain list for the developer pages: one text row an item; taps and the registered child views report their position. */
abstract class TextRowAdapter<T> : RecyclerView.Adapter<TextRowAdapter.Holder>() {

    class Holder(val row: LinearLayout, val text: TextView) : RecyclerView.ViewHolder(row)

    private val items = mutableListOf<T>()
    private val childIds = mutableSetOf<Int>()
    private var onItemClick: ((View, Int) -> Unit)? = null
    private var onChildClick: ((View, Int) -> Unit)? = null

    abstract fun textOf(item: T): String

    open fun addChildren(row: LinearLayout) {}

    fun replaceData(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = items[position]

    fun setOnItemClickListener(listener: (View, Int) -> Unit) { onItemClick = listener }

    fun addChildClickViewIds(vararg ids: Int) { childIds.addAll(ids.toList()) }

    fun setOnChildClickListener(listener: (View, Int) -> Unit) { onChildClick = listener }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val text = TextView(parent.context)
        row.addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addChildren(row)
        val holder = Holder(row, text)
        row.setOnClickListener { v -> holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { onItemClick?.invoke(v, it) } }
        childIds.forEach { id ->
            row.findViewById<View>(id)?.setOnClickListener { v ->
                holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { onChildClick?.invoke(v, it) }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = textOf(items[position])
    }
}

class MmkvDbAdapter : TextRowAdapter<MmkvDb>() {
    override fun textOf(item: MmkvDb) = item.name
}

class MmkvEntryAdapter : TextRowAdapter<MmkvEntry>() {
    override fun textOf(item: MmkvEntry) = item.key

    override fun addChildren(row: LinearLayout) {
        row.addView(Button(row.context).apply { id = R.id.deleteButton; setText(R.string.delete) })
    }
}

/** The developer select dialog's options, one text row each. */
class DeveloperSelectAdapter : TextRowAdapter<String>() {
    override fun textOf(item: String) = item
}
