package ugc

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.biz.mgs.data.model.UgcGame
import com.talrotix.gpark.R

/** A player's made games on the room's player card: banner and name, paged by the card. */
class UgcGameAdapter : BaseQuickAdapter<UgcGame, BaseViewHolder>(0), LoadMoreModule {

    /** One game: its banner over its name; the whole row is the clickable [R.id.ugc_game_item]. */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val row = LinearLayout(parent.context).apply {
            id = R.id.ugc_game_item
            orientation = LinearLayout.VERTICAL
            addView(ImageView(context).apply { id = R.id.imageView })
            addView(TextView(context).apply { id = R.id.textView })
        }
        return createBaseViewHolder(row)
    }

    override fun convert(holder: BaseViewHolder, item: UgcGame) {
        holder.setText(R.id.textView, item.ugcGameName)
        Glide.with(context).load(item.banner).into(holder.getView<ImageView>(R.id.imageView))
    }
}
