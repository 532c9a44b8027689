/*
 * Holds one page of feed items with a total count and an end flag. getValidate returns a copy in
 * which each item's media, tag and card lists are run through PostPublish validators.
 */
package com.talrotix.gpark.data.model.post

data class CommunityFeedWrapper(
    val dataList: List<CommunityFeedInfo>,
    val total: Long,
    val end: Boolean
) {
    fun getValidate(): CommunityFeedWrapper {
        // Read once, so every item's media is validated against the same time before empty URLs
        // are filtered out.
        val now = System.currentTimeMillis()
        return copy(
            dataList = dataList.map {
                it.copy(
                    mediaList = PostPublish.filterEmptyUrl(
                        PostPublish.validateMedias(it.mediaList, now)
                    ),
                    tagList = PostPublish.validateTags(it.tagList),
                    gameCardList = PostPublish.validateGames(it.gameCardList),
                    styleCardList = PostPublish.validateOutfits(it.styleCardList),
                    clothesCardList = PostPublish.validateUgcDesigns(it.clothesCardList),
                )
            }
        )
    }
}
