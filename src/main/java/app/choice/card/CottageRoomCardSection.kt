/*
 * Adds a cottage room section for a choice card from info.homeRoomList: a ChoiceTitleMoreItem
 * title, then a carousel of ChoiceCottageRoomCardItem models that buildRoomCardCarousel sets up.
 * The flow matches the other card sections. Its own tag and id prefixes keep these rows from
 * clashing with chat room rows of the same index.
 */
package app.choice.card

import app.model.text.addNewCarousel
import app.room.RoomItemBinder
import com.airbnb.epoxy.Carousel
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.room.House
import com.talrotix.gpark.ui.core.views.EpoxyBuilderAdapter
import com.airbnb.epoxy.ModelCollector

fun addCottageRoomSection(
    modelCollector: ModelCollector,
    info: ChoiceCardInfo,
    index: Int,
    spanSize: Int,
    listener: ChoiceCardListener
) {
    val roomList = info.homeRoomList
    // A null or empty list adds no title and no carousel.
    if (roomList.isNullOrEmpty()) {
        return
    }
    modelCollector.add(
        ChoiceTitleMoreItem(info, listener).id("ChoiceCottageRoomCardTitle-$index")
            .spanSizeOverride { _, _, _ ->
                spanSize
            }
    )
    modelCollector.addNewCarousel {
        buildRoomCardCarousel(index, roomList, listener, info, spanSize, this)
    }

}

fun buildRoomCardCarousel(
    index: Int,
    roomList: List<House>,
    listener: ChoiceCardListener,
    info: ChoiceCardInfo,
    spanSize: Int,
    carouselModelBuilder: EpoxyBuilderAdapter
) {
    carouselModelBuilder.tag("ChoiceCottageRoomCardList-$index")
    carouselModelBuilder.paddingDp(Carousel.Padding.dp(16, 16, 6, 8, 0))
    carouselModelBuilder.fixWrapContent(true)
    carouselModelBuilder.carouselSpanCount(3)
    carouselModelBuilder.carouselViewInitializer { model, carousel, position ->
        if (position == 0) {
            listener.onCardExposed(index, info)
        }
    }
    carouselModelBuilder.carouselSpanSizeOverride { _, _, _ ->
        spanSize
    }
    // The width is read once and passed to every item, so all cottage cards in one carousel share
    // it.
    val itemSize = RoomItemBinder.itemWidth
    // Ids join index, position and roomId. For example, card 2, item 0 and room r1 give
    // ChoiceCottageRoomCard-2-0-r1.
    roomList.forEachIndexed { position, item ->
        carouselModelBuilder.add(
            ChoiceCottageRoomCardItem(
                item,
                position,
                info,
                index,
                false,
                itemSize,
                listener
            ).id("ChoiceCottageRoomCard-$index-$position-${item.roomId}")
        )
    }
}
