package listadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.paging2.BaseQuickBindingAdapter
import app.paging2.BindingHolder
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.meta.biz.mgs.data.model.Member
import com.talrotix.gpark.databinding.ItemMgsExpandRoomBinding

/**
 * The members of the in-game room, one row each: avatar and name.
 */
class MgsMemberAdapter : BaseQuickBindingAdapter<Member, ItemMgsExpandRoomBinding>() {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemMgsExpandRoomBinding =
        ItemMgsExpandRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun convert(holder: BindingHolder<ItemMgsExpandRoomBinding>, item: Member) {
        Glide.with(holder.binding.firstImage).load(item.avatar).into(holder.binding.firstImage)
        holder.binding.firstTextView.text = item.nickname
        holder.binding.thirdImage.setImageResource(if (item.isOpenAudio) R.drawable.icon_mgs_on_tab_voice else R.drawable.icon_mgs_tab_voice)
    }

    /** Taps on the child views registered with addChildClickViewIds, with the row's position. */
    fun setOnChildClickListener(listener: (View, Int) -> Unit) {
        setOnItemChildClickListener { _, view, position -> listener(view, position) }
    }

    fun addItem(member: Member) {
        addData(member)
    }

    /** Puts [member] at [index]; one not yet listed (an index out of the list) joins at the end. */
    fun setItem(index: Int, member: Member) {
        if (index in data.indices) setData(index, member) else addData(member)
    }

    fun removeItem(index: Int) {
        if (index in data.indices) removeAt(index)
    }

    fun clearData() {
        setList(null)
    }
}
