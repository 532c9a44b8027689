/*
 * Describes a two-span creator list section of UGC games that uses rvType as its view type.
 */
package com.talrotix.gpark.data.model.creator

data class CreatorUgcGameListInfo(
    val rvType: Int,
    override val title: String,
    val gameList: List<CreatorUgcGame>
) : ICreatorItem {
    override val viewType = rvType
    override val spanCount = 2
    /**
     * rvType 30 maps to category 7803, 60 maps to 7805, and any other value maps to 0.
     */
    override val categoryId =
        when (rvType) {
            30 -> 7803
            60 -> 7805
            else -> 0
        }
}
