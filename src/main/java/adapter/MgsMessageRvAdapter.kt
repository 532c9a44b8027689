package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseQuickBindingAdapter
import app.paging2.BindingHolder
import com.meta.biz.mgs.data.model.MGSMessage
import com.talrotix.gpark.databinding.ItemMgsMessageBinding

/**
 * The in-game room's chat messages, one line each, oldest first.
 */
class MgsMessageRvAdapter : BaseQuickBindingAdapter<MGSMessage, ItemMgsMessageBinding>() {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemMgsMessageBinding =
        ItemMgsMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun convert(holder: BindingHolder<ItemMgsMessageBinding>, item: MGSMessage) {
        holder.binding.textView.text = item.content.orEmpty()
    }

    fun clearData() {
        setList(null)
    }

    fun addItem(message: MGSMessage) {
        addData(message)
    }
}
