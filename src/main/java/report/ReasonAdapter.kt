package report

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseQuickBindingAdapter
import app.paging2.BindingHolder
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.reportBlock.ReportReasonItem
import com.talrotix.gpark.databinding.AdapterReportReasonItemBinding

/** The report reasons of ReportReasonDialog, one row each with a check mark on the chosen one. */
class ReasonAdapter : BaseQuickBindingAdapter<ReportReasonItem, AdapterReportReasonItemBinding>() {

    /** One reason is chosen at a time; the description box then shows as the list's header. */
    val isSingleSelect = true

    fun setData(items: List<ReportReasonItem>?) = setList(items)

    override fun createBinding(parent: ViewGroup, viewType: Int) =
        AdapterReportReasonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun convert(holder: BindingHolder<AdapterReportReasonItemBinding>, item: ReportReasonItem) {
        holder.binding.label.text = item.content
        holder.binding.icon.setImageResource(if (item.isChecked) R.drawable.ic_check_grey else R.drawable.empty_select)
    }
}
