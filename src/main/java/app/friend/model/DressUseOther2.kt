package app.friend.model

/**
 * 头像框
 */
data class DressUseOther2(
    val frameUrl: String?
)
