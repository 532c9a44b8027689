/*
 * Adds a chat room section for a choice card: a ChoiceTitleMoreItem title row, then a carousel of
 * room cards that buildRoomList fills from info.roomList. The title and the carousel each override
 * their span to spanSize. Index goes into every tag and id, so cards of the same kind stay
 * distinct.
 */
package app.choice.card

import app.model.text.addNewCarousel
import app.room.RoomItemBinder
import com.airbnb.epoxy.Carousel
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.ui.core.views.EpoxyBuilderAdapter
import com.airbnb.epoxy.ModelCollector

fun addRoomSection(
    modelCollector: ModelCollector,
    info: ChoiceCardInfo,
    index: Int,
    spanSize: Int,
    listener: ChoiceCardListener
) {
    val roomList = info.roomList
    // Nothing is added for a null or empty room list, so no title appears without rooms.
    if (roomList.isNullOrEmpty()) {
        return
    }
    modelCollector.add(
        ChoiceTitleMoreItem(info, listener).id("ChoiceRoomCardTitle-$index")
            .spanSizeOverride { _, _, _ ->
                spanSize
            }
    )
    modelCollector.addNewCarousel {
        buildRoomList(index, roomList, listener, info, spanSize, this)
    }

}

fun buildRoomList(
    index: Int,
    roomList: List<ChatRoomInfo>,
    listener: ChoiceCardListener,
    info: ChoiceCardInfo,
    spanSize: Int,
    carouselModelBuilder: EpoxyBuilderAdapter
) {
    carouselModelBuilder.tag("ChoiceRoomCardList-$index")
    // Padding is 16dp start and top, 6dp end and 8dp bottom, with no spacing between items.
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
    // Combining position with roomId keeps the ids unique even if a room appears twice in the
    // list.
    roomList.forEachIndexed { position, item ->
        carouselModelBuilder.add(
            ChoiceRoomCardItem(
                item,
                position,
                info,
                index,
                false,
                RoomItemBinder.itemWidth,
                listener
            ).id("ChoiceRoomCard-$index-$position-${item.roomId}")
        )
    }
}
