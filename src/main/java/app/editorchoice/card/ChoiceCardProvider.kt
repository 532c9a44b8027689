/*
 * Renders a titled card whose banner rotates through game images, as item view type 3 in a
 * multi-type list. convert builds a fresh ChoiceBannerAdapter from the card's game list and sizes
 * the banner to a fixed aspect ratio. It then forwards clicks and page selections to the listener,
 * together with the card's adapter position. onViewRecycled detaches those callbacks and stops
 * rotation, so a reused holder does not keep reporting for its previous card.
 */
package app.editorchoice.card

import android.widget.TextView
import app.lifecycle2.dp
import app.lifecycle2.getScreenWidth
import app.lifecycle2.setHeight
import app.resources.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.ui.editorschoice.ChoiceCardAdapter
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import provider.ItemProvider

class ChoiceCardProvider(private val listener: ChoiceCardAdapter.ChoiceCardListener?) :
    ItemProvider<ChoiceCardInfo>() {

    override val itemViewType: Int = 3

    override val layoutId: Int
        get() = R.layout.adapter_choice_card_item

    override fun onViewRecycled(holder: BaseViewHolder) {
        holder.getViewOrNull<Banner>(R.id.banner_view)?.run {
            setOnBannerListener(null)
            addOnPageChangeListener(null)
            stop()
        }
        super.onViewRecycled(holder)
    }

    override fun convert(holder: BaseViewHolder, data: ChoiceCardInfo) {
        holder.getView<TextView>(R.id.title_text).text = data.cardName
        val bannerView = holder.getView<Banner>(R.id.banner_view)
        val gameList = data.gameList
        // Type 4096 entries use the operating-position icon. A missing URL becomes "", which keeps
        // the image list aligned index-for-index with gameList, and the callbacks index gameList
        // by banner position.
        val imageUrls = gameList?.map {
            if (it.type == 4096) {
                it.operatingPosition?.iconUrl
            } else {
                it.imageUrl
            } ?: ""
        }
        val adapter = ChoiceBannerAdapter(imageUrls, true)
        // A card with exactly one game reports that game to onItemClick at bind time, with
        // position 0. With more games, reports come from onPageSelected instead.
        if (gameList != null && gameList.size == 1) {
            val gameInfo = gameList.firstOrNull()
            gameInfo?.let {
                listener?.onItemClick(holder.absoluteAdapterPosition, data, 0, it, true)
            }
        }

        // Height is (screen width − 32dp) × 142/343. For example, at 1080px and density 3 this
        // gives (1080 − 96) × 142/343 ≈ 407px.
        bannerView.setHeight(((getScreenWidth(holder) - holder.dp(32)) * 1f / 343 * 142).toInt())
        // Pages advance every 5000 ms.
        bannerView.setAdapter(adapter).setLoopTime(5000).setOnBannerListener { _, position ->
            handleBannerClick(gameList, holder, data, position)
        }.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                val gameInfo = gameList?.getOrNull(position)
                gameInfo?.let {
                    listener?.onItemClick(holder.absoluteAdapterPosition, data, position, it, true)
                }
            }
        })
    }

    /**
     * imageUrls is the game list. getOrNull ignores out-of-range positions, and clicks go to
     * onItemChildClick, separate from the selection reports.
     */
    private fun handleBannerClick(
        imageUrls: List<ChoiceGameInfo>?,
        holder: BaseViewHolder,
        data: ChoiceCardInfo,
        position: Int,
    ) {

        imageUrls?.run {
            val gameInfo = getOrNull(position)
            gameInfo?.let {
                listener?.onItemChildClick(holder.absoluteAdapterPosition, data, position, it, true)
            }
        }
    }

}
