/*
 * Creator list section of followed users with fixed view type 20, two spans and category 0.
 */
package com.talrotix.gpark.data.model.creator

data class FollowedCreatorListInfo(
    override val title: String,
    val userList: List<KolCreatorInfo>
) : ICreatorItem {
    override val viewType = 20
    override val spanCount = 2
    override val categoryId = 0
}
