package image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.post.PostImageBean
import com.talrotix.gpark.databinding.ItemPostImageBinding

/** The images of a circle post, one a row; a tap gives the image's index. */
class PostImageAdapter(private val requestManager: RequestManager) : BaseBindingAdapter<PostImageBean, ItemPostImageBinding>() {

    fun setList(list: List<PostImageBean>) = setNewData(list)

    fun setOnItemClick(listener: (View, Int) -> Unit) = setOnItemClickListener(listener)

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemPostImageBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BindingViewHolder<ItemPostImageBinding>, data: PostImageBean, position: Int) {
        requestManager.load(data.resourceLink).into(holder.binding.ivImage)
    }
}
