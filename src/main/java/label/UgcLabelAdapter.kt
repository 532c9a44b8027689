package label

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.paging2.BaseQuickBindingAdapter
import app.paging2.BindingHolder
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.creator.label.UgcPublishLabel
import com.talrotix.gpark.databinding.AdapterKolCreatorUgcLabelBinding
import listing.submitData

/** The UGC labels row: each label's name; the selected one is marked selected. */
class UgcLabelAdapter(
    private val glide: RequestManager,
) : BaseQuickBindingAdapter<UgcPublishLabel, AdapterKolCreatorUgcLabelBinding>() {

    override fun convert(holder: BindingHolder<AdapterKolCreatorUgcLabelBinding>, item: UgcPublishLabel) {
        val binding = holder.binding
        binding.text.text = item.name.orEmpty()
        binding.root.isSelected = item.localSelected
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): AdapterKolCreatorUgcLabelBinding =
        AdapterKolCreatorUgcLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    /** Shows [list] (nothing when [isEmpty]) while [lifecycle] lasts, then runs [onDone]. */
    fun setLabels(lifecycle: Lifecycle, list: MutableList<UgcPublishLabel>, isEmpty: Boolean, onDone: (() -> Unit)? = null) {
        submitData(lifecycle, if (isEmpty) mutableListOf() else list, onDone)
    }

    fun setLabelsSimple(list: List<UgcPublishLabel>) {
        setList(list)
    }
}
