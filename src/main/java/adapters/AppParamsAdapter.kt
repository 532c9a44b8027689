package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BindingViewHolder
import com.talrotix.gpark.databinding.AdapterDeveloperAppParamsBinding

/** The developer app-params list (DevAppParamsFragment): one row a parameter, its name and its value. */
class AppParamsAdapter : RecyclerView.Adapter<BindingViewHolder<AdapterDeveloperAppParamsBinding>>() {

    private val data = mutableListOf<Pair<String, Any>>()

    fun setData(list: List<Pair<String, Any>>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingViewHolder(AdapterDeveloperAppParamsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<AdapterDeveloperAppParamsBinding>, position: Int) {
        val (name, value) = data[position]
        holder.binding.textFirst.text = name
        holder.binding.textSecond.text = value.toString()
    }
}
