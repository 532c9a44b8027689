/*
 * Carries a shared user's nickname, uid and three image fields, all nullable.
 */
package app.friend.model

data class FriendShareInfo(
    val portrait: String?,
    val headImage: String?,
    val nickname: String?,
    val uid: String?,
    val wholeBodyImage: String?
)
