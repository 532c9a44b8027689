package choosehut

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BindingViewHolder
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.databinding.ItemMainHutBinding

/**
 * The paged list of the choose-main-home page: the "add" entry, then each home's banner (its art's
 * main image, else its banner) and name with its check mark. [getItem] answers null outside the
 * list, so a position of -1 reads as no item.
 */
class MainHutAdapter(private val glide: RequestManager) : RecyclerView.Adapter<BindingViewHolder<ItemMainHutBinding>>() {

    private val differ = AsyncPagingDataDiffer(DIFF, AdapterListUpdateCallback(this))
    private var itemClickListener: ((View, Int) -> Unit)? = null

    /** The items loaded so far, null for the places not loaded. */
    val items: List<MainHutItem?> get() = differ.snapshot()

    fun getItem(position: Int): MainHutItem? =
        if (position in 0 until differ.itemCount) differ.getItem(position) else null

    suspend fun submitData(data: PagingData<MainHutItem>) = differ.submitData(data)

    fun refresh() = differ.refresh()

    fun retry() = differ.retry()

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.addLoadStateListener(listener)

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.removeLoadStateListener(listener)

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = differ.itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemMainHutBinding> {
        val holder = BindingViewHolder(ItemMainHutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) itemClickListener?.invoke(view, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMainHutBinding>, position: Int) {
        val item = getItem(position) ?: return
        val binding = holder.binding
        if (item.hut == null) {
            binding.tvName.text = "+"
            binding.ivBanner.visibility = View.GONE
        } else {
            binding.tvName.text = item.hut.ugcGameName.orEmpty()
            binding.ivBanner.visibility = View.VISIBLE
            glide.load(item.art?.masterImg ?: item.hut.banner).into(binding.ivBanner)
        }
        bindCheck(binding, item)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMainHutBinding>, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        // "CHANGED_MAIN_HUT_CHECK" rebinds just the check mark.
        if (item != null && payloads.isNotEmpty() && payloads.all { it == PAYLOAD_CHECK }) {
            bindCheck(holder.binding, item)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    private fun bindCheck(binding: ItemMainHutBinding, item: MainHutItem) {
        binding.ivCheck.visibility = if (item.hut != null && item.isChecked) View.VISIBLE else View.GONE
    }

    private companion object {
        const val PAYLOAD_CHECK = "CHANGED_MAIN_HUT_CHECK"

        val DIFF = object : DiffUtil.ItemCallback<MainHutItem>() {
            override fun areItemsTheSame(oldItem: MainHutItem, newItem: MainHutItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: MainHutItem, newItem: MainHutItem) =
                oldItem.hut == newItem.hut && oldItem.isChecked == newItem.isChecked
        }
    }
}
