/*
 * Builds the section for a choice card whose games are shown as UGC creation items.
 * addUgcCreateSection adds a ChoiceTitleMoreItem title row, then a carousel whose setup and item
 * models come from buildUgcCreateList. Both rows span spanSize grid columns. Index goes into every
 * tag and id, so cards of the same kind on one screen stay distinct.
 */
package app.choice.card

import app.model.text.addNewCarousel
import app.room.RoomItemBinder
import com.airbnb.epoxy.Carousel
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.ui.core.views.EpoxyBuilderAdapter
import com.airbnb.epoxy.ModelCollector

fun addUgcCreateSection(
    modelCollector: ModelCollector,
    info: ChoiceCardInfo,
    index: Int,
    spanSize: Int,
    listener: ChoiceCardListener
) {
    val gameList = info.gameList
    // A null or empty game list adds nothing, not even the title, so no header is left without its
    // carousel.
    if (gameList.isNullOrEmpty()) {
        return
    }
    modelCollector.add(
        ChoiceTitleMoreItem(info, listener).id("ChoiceUgcCreateCardTitle-$index")
            .spanSizeOverride { _, _, _ ->
                spanSize
            }
    )
    modelCollector.addNewCarousel {
        // This passes the lambda's receiver as the carousel builder, and gameList is already known
        // to be non-empty here.
        buildUgcCreateList(index, gameList, listener, info, spanSize, this)
    }

}

fun buildUgcCreateList(
    index: Int,
    gameList: List<ChoiceGameInfo>,
    listener: ChoiceCardListener,
    info: ChoiceCardInfo,
    spanSize: Int,
    carouselModelBuilder: EpoxyBuilderAdapter
) {
    carouselModelBuilder.tag("ChoiceUgcCreateCardList-$index")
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
    val itemSize = RoomItemBinder.itemWidth
    gameList.forEachIndexed { position, choiceGameInfo ->
        carouselModelBuilder.add(
            ChoiceUgcCreateCardItem(choiceGameInfo, position, info, index, itemSize, listener).id("ChoiceUgcCreateCardGame-$index-$position-${choiceGameInfo.code}")
        )
    }
}
