package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BindingViewHolder
import com.talrotix.gpark.databinding.AdapterDeveloperPandoraToggleBinding
import devtoggle.DevPandoraToggleItem

/**
 * The developer Pandora toggle list (DevPandoraToggleFragment): one row a toggle with its name and
 * key, description and the value Pandora holds now; the edit field starts empty with the stored
 * developer value as its hint. A row tap hands the item and a setter for its edit field to the
 * click listener.
 */
class PandoraToggleAdapter : RecyclerView.Adapter<BindingViewHolder<AdapterDeveloperPandoraToggleBinding>>() {

    val data = mutableListOf<DevPandoraToggleItem>()

    private var onItemClick: ((DevPandoraToggleItem, (String) -> Unit) -> Unit)? = null

    fun setData(list: List<DevPandoraToggleItem>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (DevPandoraToggleItem, (String) -> Unit) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<AdapterDeveloperPandoraToggleBinding> {
        val holder = BindingViewHolder(AdapterDeveloperPandoraToggleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position in data.indices) {
                onItemClick?.invoke(data[position]) { holder.binding.editText.setText(it) }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<AdapterDeveloperPandoraToggleBinding>, position: Int) {
        val item = data[position]
        with(holder.binding) {
            textTitle.text = "${item.name} (${item.id})"
            textDesc.text = item.desc
            textCurrent.text = "current: ${item.current}"
            editText.setText("")
            editText.hint = item.value
        }
    }
}
