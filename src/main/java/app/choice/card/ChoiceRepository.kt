/*
 * Adds a small-card game section. Unlike the other choice sections, its title is a plain
 * single-line text row taken from info.cardName rather than a ChoiceTitleMoreItem.
 * buildSmallCardList then fills a carousel with ChoiceSmallCardItem models, which, unlike the room
 * and UGC items, receive no item width. Both rows span spanSize columns and carry index in their
 * tags and ids.
 */
package app.choice.card

import android.text.TextUtils
import android.view.Gravity
import app.model.text.addNewCarousel
import app.model.text.addText
import app.resources.ColorRes
import app.resources.FontRes
import com.airbnb.epoxy.Carousel
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.ui.core.views.EpoxyBuilderAdapter
import com.airbnb.epoxy.ModelCollector

fun addSmallCardSection(
    modelCollector: ModelCollector,
    info: ChoiceCardInfo,
    index: Int,
    spanSize: Int,
    listener: ChoiceCardListener
) {
    val gameList = info.gameList
    // Returns before adding the title when the list is null or empty, so the section is added
    // whole or not at all.
    if (gameList.isNullOrEmpty()) {
        return
    }
    modelCollector.addText(
        text = info.cardName,
        textSize = 14F,
        textColor = ColorRes.titleColor,
        singleLine = true,
        truncateAt = TextUtils.TruncateAt.END,
        gravity = Gravity.START or Gravity.CENTER_VERTICAL,
        textFont = FontRes.titleFont,
        marginStart = 16F,
        marginEnd = 16F,
        marginTop = 12F,
        marginBottom = 8F,
        tag = "ChoiceSmallCardTitle-$index",
        spanSize = spanSize
    )
    modelCollector.addNewCarousel {
        buildSmallCardList(index, gameList, listener,info, spanSize, this)
    }
}

fun buildSmallCardList(
    index: Int,
    gameList: List<ChoiceGameInfo>,
    listener: ChoiceCardListener,
    info: ChoiceCardInfo,
    spanSize: Int,
    carouselModelBuilder: EpoxyBuilderAdapter
) {
    carouselModelBuilder.tag("ChoiceSmallCardList-$index")
    // Top padding is 0 here, because the text title above already ends with an 8dp bottom margin.
    carouselModelBuilder.paddingDp(Carousel.Padding.dp(16, 0, 6, 8, 0))
    carouselModelBuilder.fixWrapContent(true)
    carouselModelBuilder.carouselSpanCount(3)
    carouselModelBuilder.carouselViewInitializer { model, carousel, position ->
        if (position == 0) {
            // Exposure is reported when the initializer reaches position 0, not once for every
            // item.
            listener.onCardExposed(index, info)
        }
    }
    carouselModelBuilder.carouselSpanSizeOverride { _, _, _ ->
        spanSize
    }
    gameList.forEachIndexed { position, choiceGameInfo ->
        carouselModelBuilder.add(
            ChoiceSmallCardItem(choiceGameInfo, position, info, index, listener).id("ChoiceSmallCardGame-$index-$position-${choiceGameInfo.code}")
        )
    }
}
