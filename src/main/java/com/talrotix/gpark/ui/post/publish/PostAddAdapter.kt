package com.talrotix.gpark.ui.post.publish

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BindingViewHolder
import com.talrotix.gpark.databinding.ItemPostPublishAddBinding

/** The add-image tile after the attached images; a tap opens the picker. */
class PostAddAdapter(private val onAddClick: () -> Unit) : RecyclerView.Adapter<BindingViewHolder<ItemPostPublishAddBinding>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingViewHolder(ItemPostPublishAddBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemPostPublishAddBinding>, position: Int) {
        holder.binding.root.setOnClickListener { onAddClick() }
    }

    override fun getItemCount() = 1
}
