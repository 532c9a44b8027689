/*
 * Binds each report reason to a game-report row showing its text. The icon is a grey check when
 * isChecked is true, or an empty selection mark otherwise.
 */
package app.report.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.talrotix.gpark.data.model.reportBlock.ReportReasonItem
import com.talrotix.gpark.databinding.ItemReportOptionGameBinding

import app.resources.R

import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder

//举报原因
class ReportOptionGameAdapter:
    BaseBindingAdapter<ReportReasonItem, ItemReportOptionGameBinding>() {

    override fun convert(
        holder: BindingViewHolder<ItemReportOptionGameBinding>,
        item: ReportReasonItem,
        position: Int
    ) = with(holder.binding) {
        // The icon is set on every bind, so a recycled row never keeps the check state of the item
        // it showed before.
        iconImage.setImageDrawable(ContextCompat.getDrawable(iconImage.context, if (item.isChecked) R.drawable.ic_check_grey else R.drawable.empty_select))
        labelText.text = item.content
    }




    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemReportOptionGameBinding {
        // The view is inflated without attaching it to the parent, because the RecyclerView adds
        // the returned view itself.
        return ItemReportOptionGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
