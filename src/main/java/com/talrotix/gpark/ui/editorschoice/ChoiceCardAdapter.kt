/*
 * Backs a multi-type RecyclerView list of choice cards. The init block registers the item
 * providers, and getDefItemViewType returns each card's cardType as its view type. The optional
 * ChoiceCardListener is handed to most providers for click handling, and the adapter calls it
 * directly for exposure whenever a card view is attached. The diff callback matches cards by
 * recommend code when either card has a recommend, and by cardId otherwise. It compares contents
 * using card fields plus the title, image and description of every game.
 */
package com.talrotix.gpark.ui.editorschoice

import adapter.BaseMultiItemAdapter
import androidx.recyclerview.widget.DiffUtil
import app.editorchoice.card.ChatRoomCardProvider
import choicecard.ChoiceCardClickListener
import app.editorchoice.card.ChoiceCardProvider
import app.editorchoice.card.EmptyCardProvider
import choicecard.GameCardProvider
import app.editorchoice.card.HomeRoomCardProvider
import app.editorchoice.card.RecommendCardProvider
import app.editorchoice.card.VideoCardProvider
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.choice.IChoiceItem
import marker.EditorItemMarker

class ChoiceCardAdapter(
    glide: RequestManager,
    private val listener: ChoiceCardListener?
) : BaseMultiItemAdapter<ChoiceCardInfo>(diffCallback), EditorItemMarker {

    init {
        // Most providers share the same glide RequestManager and listener. EmptyCardProvider takes
        // neither, and RecommendCardProvider takes only glide.
        addItemProvider(ChoiceCardClickListener(glide, listener))
        addItemProvider(ChoiceCardProvider(listener))
        addItemProvider(ChatRoomCardProvider(glide, listener))
        addItemProvider(HomeRoomCardProvider(glide, listener))
        addItemProvider(GameCardProvider(glide, listener))
        addItemProvider(EmptyCardProvider())
        addItemProvider(RecommendCardProvider(glide))
        addItemProvider(VideoCardProvider(glide, listener))
    }

    // Reports the card as exposed once its view is attached
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // layoutPosition counts header rows, so subtracting headerLayoutCount gives the index into
        // the data list. For example, with one header, layout position 3 maps to item 2.
        val adapterPosition = holder.layoutPosition - headerLayoutCount
        val info = getItemOrNull(adapterPosition)
        // Headers, footers and stale positions fall outside 0 until defItemCount or have no item,
        // so they are not reported. A card scrolled away and back attaches again and is reported
        // again.
        if (adapterPosition in (0..<defItemCount) && info != null) {
            listener?.onCardExposed(adapterPosition, info)
        }
    }

    override fun getDefItemViewType(
        data: MutableList<ChoiceCardInfo>,
        position: Int
    ): Int {
        // The returned cardType is the view type for this row, which decides which registered
        // provider renders it.
        return data[position].cardType
    }

    /**
     * Click callbacks carry both the outer card and its position and the inner IChoiceItem and its
     * position, plus a longClick flag.
     */
    interface ChoiceCardListener {
        fun onItemClick(
            parentPosition: Int,
            parentItem: ChoiceCardInfo,
            position: Int,
            item: IChoiceItem,
            longClick: Boolean,
        )

        fun onItemChildClick(
            parentPosition: Int,
            parentItem: ChoiceCardInfo,
            position: Int,
            item: IChoiceItem,
            longClick: Boolean,
        )

        fun onCardExposed(position: Int, parentItem: ChoiceCardInfo)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ChoiceCardInfo>() {
            override fun areItemsTheSame(
                oldItem: ChoiceCardInfo,
                newItem: ChoiceCardInfo
            ): Boolean {
                // When neither card has a recommend, cardId decides identity. Otherwise only the
                // recommend codes are compared, and cardId is ignored.
                return if (oldItem.recommend == null && newItem.recommend == null) {
                    oldItem.cardId == newItem.cardId
                } else {
                    oldItem.recommend?.code == newItem.recommend?.code
                }
            }

            override fun areContentsTheSame(
                oldItem: ChoiceCardInfo,
                newItem: ChoiceCardInfo
            ): Boolean {
                val isCardTheSame =
                    oldItem.cardId == newItem.cardId && oldItem.cardType == newItem.cardType && oldItem.cardName == newItem.cardName && oldItem.recommend?.code == newItem.recommend?.code && oldItem == newItem
                // isGameSize starts true when both lists have equal size, or when both are null.
                // It turns false at the first mismatching game. For example, with three games each
                // and a different second title, the result is false and the loop stops there.
                var isGameSize = oldItem.gameList?.size == newItem.gameList?.size
                // gameSize is 0 for a null or empty old list, so the per-game loop is skipped.
                val gameSize = oldItem.gameList?.size ?: 0
                if (isGameSize && gameSize > 0) {
                    for (index in 0 until gameSize) {
                        val sGame = oldItem.gameList?.get(index)
                        val nGame = newItem.gameList?.get(index)
                        if (sGame?.title != nGame?.title || sGame?.imageUrl != nGame?.imageUrl || sGame?.description != nGame?.description) {
                            isGameSize = false
                            break
                        }
                    }
                }
                // Contents count as the same only when the card fields and every compared game
                // field match.
                return if (oldItem.recommend == null && newItem.recommend == null) {
                    isCardTheSame && isGameSize
                } else {
                    isCardTheSame && isGameSize && oldItem.recommend?.code == newItem.recommend?.code
                }
            }
        }
    }
}
