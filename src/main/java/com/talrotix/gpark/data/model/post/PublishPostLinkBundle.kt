package com.talrotix.gpark.data.model.post

import android.os.Bundle

/**
 * Arguments for publishing a post. extra defaults to an empty Bundle when not passed.
 */
data class PublishPostLinkBundle(
    val content: String?,
    val tagIdList: List<String>?,
    val briefMediaList: List<String>?,
    val completeCardList: List<PostCardInfo>?,
    val clearTopBackFeed: Boolean,
    val fromGameId: String?,
    val fromPackageName: String?,
    val showCategoryId: Int?,
    val templateId: Int?,
    val customCacheKey : String?,
    val enableOutfitShare: Boolean,
    val extra: Bundle = Bundle()
)
