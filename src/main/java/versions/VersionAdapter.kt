package versions

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.data.model.VersionInfo

/** The versions of a game under review, one row each (version and status, upgrade notes); a tap hands the row's version on. */
class VersionAdapter(private val onClick: (VersionInfo) -> Unit) :
    BaseQuickAdapter<VersionInfo, BaseViewHolder>(android.R.layout.simple_list_item_2) {

    init {
        setOnItemClickListener { _, _, position -> onClick(getItem(position)) }
    }

    override fun convert(holder: BaseViewHolder, item: VersionInfo) {
        holder.setText(android.R.id.text1, "${item.version} (${item.statusTxt(context)})")
        holder.setText(android.R.id.text2, item.upgradeDescription)
    }
}
