/*
 * Binds each SimpleListData item to a button-style text view in a RecyclerView, applying its text,
 * background drawable and text color.
 */
package app.dialogmanager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.databinding.AdapterSimpleButtonBinding
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder

class SimpleListAdapter : BaseBindingAdapter<SimpleListData, AdapterSimpleButtonBinding>() {

    override fun convert(
        holder: BindingViewHolder<AdapterSimpleButtonBinding>,
        item: SimpleListData,
        position: Int
    ) {
        holder.binding.textView.text = item.text
        holder.binding.textView.setBackgroundResource(item.bgResource)
        // textColor is a color resource id, so it is resolved to an actual color against the
        // view's context.
        holder.binding.textView.setTextColor(ContextCompat.getColor(holder.binding.textView.context, item.textColor))
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterSimpleButtonBinding {
        // Inflates from the parent's context instead of the passed inflater, with attachToParent
        // false because the RecyclerView attaches the view itself.
        return AdapterSimpleButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
