package ugc

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.biz.mgs.data.model.UgcGame
import com.talrotix.gpark.R

/** A player's made games on the room's player card: banner and name, paged by the card. */
class UgcGameAdapter : BaseQuickAdapter<UgcGame, BaseViewHolder>(R.layout.adapter_mgs_ugc_game), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UgcGame) {
        holder.setText(R.id.textView, item.ugcGameName)
        Glide.with(context).load(item.banner).into(holder.getView<ImageView>(R.id.imageView))
    }
}
