/*
 * Mutable holder for circle details: game id and name, images, feed counts and a list of top
 * posts. Every field is a nullable var, so readers must handle null and any holder may change it.
 */
package com.talrotix.gpark.data.model.post

data class PostCircle(
    var androidGameId: String?,
    var androidGameName: String?,
    var backend: String?,
    var bgUrl: String?,
    var circleId: String?,
    var description: String?,
    var feedCount: Int?,
    var icon: String?,
    var id: String?,
    var name: String?,
    var newFeedCount: Int?,
    var topPostList: List<PostList>?
)
