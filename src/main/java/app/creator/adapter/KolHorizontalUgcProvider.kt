/*
 * Binds a horizontal strip of UGC games inside a creator list row, sized so that about 2.4 cards
 * show across the screen. bindContent turns the row into a game list, builds a UgcGameAdapter
 * through createGameAdapter and restores the strip's scroll offset. onViewRecycled saves that
 * offset to the listener under a key built from the view type. Item show and click events from the
 * inner adapter go to the two tracking methods, which emit only for source types 30 and 60, and
 * clicks are then passed on to the listener.
 */
package app.creator.adapter

import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.creator.callback.CreatorCallback
import app.creator.ugc.UgcGameAdapter
import app.lifecycle2.dp
import app.lifecycle2.holderDp
import app.lifecycle2.screenWidth
import app.lifecycle2.setPaddingEx
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.creator.CreatorMultiInfo
import com.talrotix.gpark.data.model.creator.CreatorUgcGame
import com.talrotix.gpark.data.model.creator.CreatorUgcGameListInfo
import kotlin.math.floor

class KolHorizontalUgcProvider(
    requestManager: RequestManager,
    val sourceType: Int,
    listener: CreatorCallback?
) : CreatorBaseItem(requestManager, listener) {
    /**
     * The view type equals sourceType, so every provider built with the same sourceType shares one
     * scroll-state key.
     */
    val viewType: Int = sourceType

    override fun getItemViewType(): Int = viewType

    override fun onViewRecycled(holder: BaseViewHolder) {
        val recyclerView = holder.getViewOrNull<RecyclerView>(R.id.rvContent)
        val layoutManager = recyclerView?.layoutManager
        // Nothing is saved when the holder has no rvContent or the list has no layout manager.
        val state = layoutManager?.onSaveInstanceState()
        if (state != null) {
            listener?.saveScrollState("KolHorUgc_${getItemViewType()}", state)
        }
        super.onViewRecycled(holder)
    }

    override fun bindContent(helper: BaseViewHolder, item: CreatorMultiInfo) {
        val gameInfo = item.toUgcListInfo()
        val adapter = createGameAdapter(helper, gameInfo)
        val rvGames = helper.getView<RecyclerView>(R.id.rvContent)
        // Reads the same key that onViewRecycled writes, so a rebound row returns to its earlier
        // scroll position.
        val state = listener?.getScrollState("KolHorUgc_${getItemViewType()}")
        if (state != null) {
            rvGames.layoutManager?.onRestoreInstanceState(state)
        }
        val spacing = 16.dp
        rvGames.setPaddingEx(spacing)
        rvGames.adapter = adapter
        adapter.setList(gameInfo.gameList)
    }

    override fun onClickAction(helper: BaseViewHolder, item: CreatorMultiInfo) {
        listener?.onMoreClick(item.rvType)
    }

    // Item width so that 2.4 items fit across the screen
    fun calcItemWidth(helper: BaseViewHolder): Float {
        val margin = helper.holderDp(10)
        val spanCount = 2.4f
        // floor(2.4) gives two inner gaps. For example, if holderDp(16) is 48 px and holderDp(10)
        // is 30 px on a 1080 px screen, totalMargin is 48 + 2 × 30 = 108. That leaves 972 px, so
        // each item is 972 / 2.4 = 405 px wide.
        val totalMargin = helper.holderDp(16) + (floor(spanCount).toInt() * margin)
        val availableWidth = helper.screenWidth - totalMargin
        return availableWidth / spanCount
    }

    fun createGameAdapter(helper: BaseViewHolder, gameInfo: CreatorUgcGameListInfo): UgcGameAdapter {
        val itemWidth = calcItemWidth(helper)
        // The width is truncated to whole pixels. The adapter starts with a copy of the list,
        // which bindContent then replaces through setList.
        val adapter = UgcGameAdapter(gameInfo.gameList.toMutableList(), itemWidth.toInt(), requestManager)
        // Show events go to trackGameClick, while taps go to trackChildGameClick.
        adapter.setOnItemShowListener { ugcGame, _ -> trackGameClick(ugcGame) }
        adapter.setOnItemClickListener { _, _, position ->
            val game = adapter.getItem(position)
            trackChildGameClick(game)
            // A null game code is passed on as an empty string, together with the whole list info.
            listener?.onUgcGameClick(
                game.id,
                game.availableGameCode.orEmpty(),
                gameInfo
            )
        }
        return adapter
    }

    fun trackChildGameClick(ugcGame: CreatorUgcGame) {
        // Only source types 30 and 60 send an event, with category 7803 or 7805 respectively; any
        // other type tracks nothing. trackGameClick uses the same mapping with different event
        // names.
        when (sourceType) {
            30 -> EventTracker.track(
                AnalyticsEvents.EVENT_GPARK_SUB_SEE_SHOW,
                "gameid" to ugcGame.id,
                "show_categoryid" to 7803,
                "packagename" to ugcGame.packageName
            )

            60 -> EventTracker.track(
                AnalyticsEvents.PAGE_SHOW_AVATAR_POPUP,
                "gameid" to ugcGame.id,
                "show_categoryid" to 7805,
                "packagename" to ugcGame.packageName
            )
        }
    }


    fun trackGameClick(ugcGame: CreatorUgcGame) {
        when (sourceType) {
            30 -> EventTracker.track(
                AnalyticsEvents.UGC_TAB_EVENT_SHOW,
                "gameid" to ugcGame.id,
                "show_categoryid" to 7803,
                "packagename" to ugcGame.packageName
            )

            60 -> EventTracker.track(
                AnalyticsEvents.EVENT_CLICK_AVATAR_POPUP,
                "gameid" to ugcGame.id,
                "show_categoryid" to 7805,
                "packagename" to ugcGame.packageName
            )
        }
    }

    companion object
}
