/*
 * Shows strings in a RecyclerView as white TextViews, diffing each submitted list by string value.
 */
package app.list

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class StringListAdapter : ListAdapter<String, StringListAdapter.TextViewHolder>(diffCallback) {

    companion object {
        /**
         * Identity and contents are both string equality, so two equal strings in one list count
         * as the same item, and an edited string is seen as a removal plus an insertion rather
         * than a change.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.textView.text = getItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val textView = TextView(parent.context)
        textView.setTextColor(Color.WHITE)
        // Padding is in raw pixels: 20 left, 10 top and bottom, none right.
        textView.setPadding(20, 10, 0, 10)
        return TextViewHolder(textView)
    }

    class TextViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
