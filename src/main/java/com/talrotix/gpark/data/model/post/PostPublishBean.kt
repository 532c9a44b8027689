/*
 * Carries the fields of a post to publish; blockList and resourceList default to null and stay
 * reassignable.
 */
package com.talrotix.gpark.data.model.post

data class PostPublishBean(
    val gameId: String? = "",//游戏id
    val circleId: String? = "",//圈子id
    val title: String? = "",
    val content: String? = "",
    var blockList: MutableList<Int>? = null,
    var resourceList: List<PostImageBean>? = null
)
