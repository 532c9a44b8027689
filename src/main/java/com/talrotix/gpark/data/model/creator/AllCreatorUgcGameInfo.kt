/*
 * Wraps one labelled UGC game as a one-span creator list item whose view type is the labelled-game
 * row type.
 */
package com.talrotix.gpark.data.model.creator

/**
 * 展示Creator全部Ugc游戏的标识
 * @property game 带标签的游戏信息
 */
data class AllCreatorUgcGameInfo(
    val game: LabelCreatorUgcGame,
) : ICreatorItem {
    override val title: String? = null
    override val viewType: Int = CreatorMultiType.TYPE_LABEL_UGC_GAME_ITEM
    override val spanCount: Int = 1
    override val categoryId: Int = 7807
}
