package app.friend.model

/**
 * 头像框
 */
data class PortraitFrameUse(
    val frameUrl: String?
)
