/*
 * Defines integer codes for choice card kinds and keeps a mutable list of supported types that
 * callers query and may shrink at runtime.
 */
package com.talrotix.gpark.data.model.choice

import com.talrotix.gpark.function.pandora.PandoraToggle

object ChoiceCardType {
    const val BIG = 1
    const val SMALL = 2
    /**
     * Equals SMALL, so a trending card is told apart only by its name in isTrending.
     */
    const val TRENDING_CARD_TYPE = 2
    const val ROOM = 20
    const val BANNER = 3
    const val STACK = 4
    const val TWO_COLUMN = 5
    const val FOUR_GRID = 6
    const val TRENDING_NAME = "Trending"

    // 线形、宫格
    const val LINEAR = 1024
    const val GRID = 1025
    const val RECOMMEND = 1026
    const val RECOMMEND_HEADER = 1027
    const val RECOMMEND_VIDEO_FEED_LIST = 1028


    // 房间card
    const val HOME = 50

    const val UGC_CREATE = 51


    /**
     * Shared through this object, so a removal affects every later isSupportCardType call; BIG,
     * STACK, TWO_COLUMN, FOUR_GRID, LINEAR and GRID are not listed and report unsupported.
     */
    private val supportCardTypes = arrayListOf(
        SMALL,
        BANNER,
        ROOM,
        HOME,
        UGC_CREATE,
        RECOMMEND
    )

    /**
     * Removes by value, not index, and returns false if the type was already absent.
     */
    fun removeSupportCardType(cardType: Int): Boolean = supportCardTypes.remove(cardType)

    fun isSupportCardType(cardType: Int) = supportCardTypes.contains(cardType)
    fun isTrending(cardName: String?, cardType: Int): Boolean {
        return cardType == SMALL && cardName == TRENDING_NAME
    }

    fun isSmall(cardType: Int): Boolean {
        return cardType == SMALL
    }

    fun isRoomCardType(cardType: Int): Boolean {
        return cardType == ROOM
    }

    /**
     * A HOME card counts only while PandoraToggle.openUgcHomeEntrance is on.
     */
    fun isHomeRoomCardType(cardType: Int): Boolean =
        cardType == HOME && PandoraToggle.openUgcHomeEntrance

    fun isHomeVideoCardType(cardType: Int) = cardType == RECOMMEND_VIDEO_FEED_LIST

    fun isUgcCreate(cardType: Int): Boolean =
        cardType == UGC_CREATE
}
