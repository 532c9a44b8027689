package emoji

/** A GIF emoji picked for a comment: its id and the address of its image. */
data class GifEmojiInfo(val id: String, val url: String)
