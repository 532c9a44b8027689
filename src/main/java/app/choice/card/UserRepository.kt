/*
 * Adds a video feed section for a choice card: a title row, then a carousel of
 * ChoiceVideoFeedCardItem models that buildVideoFeedList builds from info.videoFeeds. Each raw
 * feed item is wrapped in a ChoiceHomeVideoItem, together with the feed's request id, before it
 * becomes a model.
 */
package app.choice.card

import app.model.text.addNewCarousel
import app.room.RoomItemBinder
import com.airbnb.epoxy.Carousel
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.videofeed.ChoiceHomeVideoItem
import com.talrotix.gpark.data.model.videofeed.VideoFeedApiResult
import com.talrotix.gpark.ui.core.views.EpoxyBuilderAdapter
import com.airbnb.epoxy.ModelCollector

fun addVideoFeedSection(
    modelCollector: ModelCollector,
    info: ChoiceCardInfo,
    index: Int,
    spanSize: Int,
    listener: ChoiceCardListener
) {
    val videoFeed = info.videoFeeds
    // A missing feed and a feed with null or empty items both leave the section out entirely.
    if (videoFeed == null) {
        return
    }
    if (videoFeed.items.isNullOrEmpty()) {
        return
    }
    modelCollector.add(
        ChoiceTitleMoreItem(info, listener).id("ChoiceVideoFeedCardTitle-$index")
            .spanSizeOverride { _, _, _ ->
                spanSize
            }
    )
    modelCollector.addNewCarousel {
        buildVideoFeedList(index, videoFeed, listener, info, spanSize, this)
    }

}

fun buildVideoFeedList(
    index: Int,
    data: VideoFeedApiResult,
    listener: ChoiceCardListener,
    info: ChoiceCardInfo,
    spanSize: Int,
    carouselModelBuilder: EpoxyBuilderAdapter
) {
    carouselModelBuilder.tag("ChoiceVideoFeedCardList-$index")
    carouselModelBuilder.paddingDp(Carousel.Padding.dp(16, 16, 6, 8, 0))
    // Unlike the other sections, this carousel sets no span count and no wrap-content fix.
    carouselModelBuilder.carouselViewInitializer { model, carousel, position ->
        if (position == 0) {
            listener.onCardExposed(index, info)
        }
    }
    carouselModelBuilder.carouselSpanSizeOverride { _, _, _ ->
        spanSize
    }
    val itemSize = RoomItemBinder.itemWidth
    // Every item is wrapped with the same reqId for the whole feed, so only position keeps the
    // model ids apart.
    data.items?.map {
        // A missing reqId falls back to an empty string.
        ChoiceHomeVideoItem(it, data.reqId ?: "")
    }?.forEachIndexed { position, choiceGameInfo ->
        carouselModelBuilder.add(
            ChoiceVideoFeedCardItem(choiceGameInfo, position, info, index, itemSize, listener).id("ChoiceVideoFeedCardGame-$index-$position-${choiceGameInfo.reqId}")
        )
    }
}
