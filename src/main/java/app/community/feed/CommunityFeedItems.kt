/*
 * Adds Epoxy models for community screen sections to a MetaEpoxyController: a live-room carousel,
 * a topic carousel, and each feed post as a head, an optional media block and a foot. Each
 * function builds its model ids from controllerId, room or tag ids, or the post's localUniqueId.
 * The dp spacing constants are computed lazily and shared by the item classes.
 */
package app.community.feed

import com.airbnb.epoxy.Carousel
import app.lifecycle2.dp
import app.model.text.addSpacer
import app.model.text.addNewModel
import app.model.text.addWithBuilder
import app.room.RoomItemBinder
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.ui.core.views.CarouselBuilderAdapter
import com.talrotix.gpark.ui.core.views.MetaEpoxyController

/**
 * Each value is converted once, on first read, and cached after that.
 */
val space3: Int by lazy { 3.dp }
val space4: Int by lazy { 4.dp }
val space6: Int by lazy { 6.dp }
val space8: Int by lazy { 8.dp }
val space10: Int by lazy { 10.dp }
val space12: Int by lazy { 12.dp }
val space14: Int by lazy { 14.dp }
val space16: Int by lazy { 16.dp }
val space20: Int by lazy { 20.dp }

/**
 * These aliases are the margins the image items pass to MediaLayoutHelper.
 */
val mediumSpace get() = space16
val smallSpace get() = space3

fun MetaEpoxyController.addLiveRoomBlock(
    controllerId: String,
    liveList: List<ChatRoomInfo>,
    iCommunityTitleListener: CommunityTitleListener
) {
    // An empty list adds nothing at all, not even the title or the spacers.
    if (liveList.isEmpty()) return
    addSpacer(height = space16)
    add(
        CommunityTitle(controllerId, true, iCommunityTitleListener)
            .id("TitleCommunityTopic_liveRoomBlock_$controllerId")
    )
    addSpacer(height = space12)

    val liveRoomWidth = RoomItemBinder.getItemWidth()
    // toInt truncates: a width of 300 gives 347.56, so the height is 347.
    val liveRoomHeight = (liveRoomWidth * 1.1585366f).toInt()
    addWithBuilder(
        CarouselBuilderAdapter()
    ) {
        // Layout params may be null on bind, and in that case the height is left unchanged.
        onBind { _, carousel, _ -> carousel.layoutParams?.height = liveRoomHeight }
        id("live_room_AbsoluteHeightCarouselNoSnapModel_$controllerId")
        hasFixedSize(true)
        initialPrefetchItemCount(0)
        // Spacing is 16dp before the first room, 8dp between rooms and 16dp after the last. For
        // three rooms that gives 16, room, 8, room, 8, room, 16.
        addSpacer(width = space16, height = liveRoomHeight)
        liveList.forEachIndexed { index, item ->
            add(
                CommunityFeedFootItem.LiveRoomItem(
                    item,
                    liveRoomWidth,
                    liveRoomHeight,
                    iCommunityTitleListener
                )
                    .id("carousel_liveRoomBlock_${item.roomId}")
            )
            addSpacer(
                width = if (index == liveList.lastIndex) space16 else space8,
                height = liveRoomHeight
            )
        }
    }
}

fun MetaEpoxyController.addTopicBlock(
    controllerId: String,
    topics: List<PostTag>,
    iCommunityTopicListener: CommunityTopicListener
) {
    if (topics.isEmpty()) return
    addSpacer(height = space16)
    add(
        CommunityTitle(controllerId, false, null)
            .id("TitleCommunityTopic_topicBlock_${controllerId}")
    )
    addSpacer(height = space12)

    // two topics per row, each row 20dp high with 8dp between rows
    val rows = (topics.size + 1) / 2
    // With 5 topics, rows = 3 and the height is 3×20 + 2×8 + 2×12 = 100dp. Empty lists return
    // earlier, so rows is at least 1 and the gap term is never negative.
    val carouselHeight = space20 * rows + (rows - 1) * space8 + space12 * 2
    addWithBuilder(
        CarouselBuilderAdapter()
    ) {
        onBind { _, carousel, _ -> carousel.layoutParams?.height = carouselHeight }
        id("TopicBlockCarouselModel_${controllerId}")
        padding(Carousel.Padding(space8, 0))
        topics.forEachIndexed { index, tag ->
            val number = index + 1
            add(
                CommunityTopicBlock(number, tag, iCommunityTopicListener)
                    .id("HotTopicGridCarousel_topicBlock_${controllerId}_${tag.tagId}_$index")
            )
        }
    }
}

fun MetaEpoxyController.addCommunityFeedItems(
    contentWidth: Int,
    feedInfo: CommunityFeedInfo,
    position: Int,
    hidePublisherInfo: Boolean,
    showGoTop: Boolean,
    firstItemTopPadding: Int,
    feedListener: CommunityFeedListener
) {
    // Every model of this post derives its id from localUniqueId, which keeps ids stable across
    // rebuilds.
    val id = feedInfo.localUniqueId
    // set CommunityFeedHeadItem
    val headPaddingTop = if (position == 0) firstItemTopPadding else space14
    add(
        CommunityFeedHeadItem(
            feedInfo,
            contentWidth,
            hidePublisherInfo,
            showGoTop,
            headPaddingTop,
            feedListener
        )
            .id("CommunityFeedHeadItem-[$id]")
    )

    // set CommunityFeedItemVideo or CommunityFeedItemImageList
    val video = feedInfo.firstVideo
    val videoPath = video?.resPath
    // A video takes precedence, so images are ignored whenever the first video has a path.
    if (!videoPath.isNullOrEmpty()) {
        add(
            CommunityFeedItemVideo(feedInfo, id, contentWidth, position, feedListener)
                .id("CommunityFeedItem-[$id]")
        )
    } else {
        val images = feedInfo.imageList
        if (!images.isNullOrEmpty()) {
            // Images with empty paths are dropped and at most three are kept.
            val resList = images.filter { !it.resPath.isNullOrEmpty() }.take(3)

            var commonSize: Int? = null
            val totalItemCount = resList.size
            val validContentWidth = contentWidth
            // A single image leaves commonSize null, so it is sized from its own dimensions.
            // Otherwise the width is split evenly after 6dp gaps. For example, 1000px with three
            // images and 18px gaps gives (1000 − 36) / 3 = 321.
            if (totalItemCount > 1) {
                val spaceCount = totalItemCount - 1
                commonSize =
                    (validContentWidth - spaceCount * space6).toFloat().div(totalItemCount)
                        .toInt()
            }

            addNewModel {
                id("CommunityFeedItemImageList-[$id]")
                padding(Carousel.Padding(0, space10, 0, 0, 0))
                // The count of views on screen equals the image count, so the whole row fits the
                // width without scrolling.
                numViewsToShowOnScreen(totalItemCount.toFloat())
                resList.forEachIndexed { index, item ->
                    add(
                        CommunityFeedItemImage(
                            commonSize,
                            validContentWidth,
                            resList,
                            feedInfo.localPublishing,
                            index,
                            feedListener
                        )
                            .id("CommunityFeedItemImage-[$id]-${index}")
                    )
                }
            }

        }
    }

    // set CommunityFeedFootItem
    add(
        CommunityFeedFootItem(feedInfo, feedListener)
            .id("CommunityFeedFootItem-[$id]")
    )
}

fun MetaEpoxyController.addCommunityTitle(controllerId: String) {
    add(
        CommunityTitle(controllerId, false, null)
            .id("communityTitle_${controllerId}")
    )
}
