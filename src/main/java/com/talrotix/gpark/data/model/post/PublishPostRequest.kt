/*
 * Holds the fields for publishing a post into a circle. contentParseVesrion takes one of the three
 * VERSION constants: plain text 0, community rich text 1 or forum code block 2.
 */
package com.talrotix.gpark.data.model.post

data class PublishPostRequest(
    val circleId: String,
    val content: String,
    val contentParseVesrion: Int,
    val mediaList: List<PostMediaResource>?,
    val gameCardList: List<PostMediaResource>?,
    val tagList: List<Long>?,
    val communityTagList: List<TopicBean>?,
    val styleCardList: List<PostStyleCard>?,
    val plotCardList: List<PostMomentCard>?,
    val source: Int?,
    val syncVideoFeed : Boolean?,
    val clothesCardList: List<PostUgcDesignCard>?,
) {
    companion object {
        const val VERSION_PLAIN_TEXT = 0
        const val VERSION_COMMUNITY_RICH_TEXT = 1
        const val VERSION_FORUM_CODE_BLOCK = 2
    }
}
