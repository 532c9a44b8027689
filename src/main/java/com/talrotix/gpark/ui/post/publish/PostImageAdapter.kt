package com.talrotix.gpark.ui.post.publish

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.post.PostImageBean
import com.talrotix.gpark.databinding.ItemPostPublishImageBinding

/** The images attached on the publish page: a tap previews one, its remove button takes it off. */
class PostImageAdapter(
    private val requestManager: RequestManager,
    private val onImageClick: (PostImageBean, Int) -> Unit,
    private val onRemoveClick: (PostImageBean) -> Unit,
) : BaseBindingAdapter<PostImageBean, ItemPostPublishImageBinding>() {

    fun data(): List<PostImageBean> = getData()

    fun setList(list: List<PostImageBean>) = setNewData(list)

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemPostPublishImageBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BindingViewHolder<ItemPostPublishImageBinding>, data: PostImageBean, position: Int) {
        requestManager.load(data.resourceLink).into(holder.binding.ivImage)
        holder.binding.ivImage.setOnClickListener { onImageClick(data, holder.bindingAdapterPosition) }
        holder.binding.ivDelete.setOnClickListener { onRemoveClick(data) }
    }
}
