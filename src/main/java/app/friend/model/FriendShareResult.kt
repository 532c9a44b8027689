/*
 * Pairs the shared user's info with title, subtitle, icon and jump target.
 */
package app.friend.model

data class FriendShareResult(
    val content: FriendShareInfo?,
    val icon: String?,
    val jumpUrl: String?,
    val shareId: String?,
    val subtitle: String?,
    val title: String?
)
