package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseQuickBindingAdapter
import app.paging2.BindingHolder
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.creator.label.KolCreatorLabel
import com.talrotix.gpark.databinding.DialogItemKolCreatorUgcLabelBinding

/** The creator labels row: each label's icon and title; the selected one is marked selected. */
class KolLabelAdapter(
    private val glide: RequestManager,
) : BaseQuickBindingAdapter<KolCreatorLabel, DialogItemKolCreatorUgcLabelBinding>() {

    override fun convert(holder: BindingHolder<DialogItemKolCreatorUgcLabelBinding>, item: KolCreatorLabel) {
        val binding = holder.binding
        glide.load(item.icon).into(binding.iconImage)
        binding.labelText.text = item.title.orEmpty()
        binding.root.isSelected = item.localSelected
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): DialogItemKolCreatorUgcLabelBinding =
        DialogItemKolCreatorUgcLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
