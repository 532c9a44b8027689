package banner

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.UniJumpConfig

/** The banner's pages: each operation config's image. */
class BannerAdapter(list: MutableList<UniJumpConfig>) :
    com.youth.banner.adapter.BannerAdapter<UniJumpConfig, BannerAdapter.Holder>(list) {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(image)
    }

    override fun onBindView(holder: Holder, data: UniJumpConfig, position: Int, size: Int) {
        Glide.with(holder.image).load(data.iconUrl).into(holder.image)
    }

    fun updateList(list: List<UniJumpConfig>) = setDatas(list)
}
