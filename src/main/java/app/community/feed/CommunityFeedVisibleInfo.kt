/*
 * Tracks whether a post's head or foot is visible; either counts.
 */
package app.community.feed

data class CommunityFeedVisibleInfo(
    var headVisible: Boolean = false,
    var footVisible: Boolean = false
) {

    val isVisible: Boolean
        get() = headVisible || footVisible
}
