package app.friend.model

data class FriendTagInfo(
    val id: Int,
    val name: String?,
) {
    companion object {
        const val TAG_OFFICIAL = 9877

        // True when any tag in the list carries the official tag id
        fun isOfficial(list: List<FriendTagInfo>?): Boolean {
            // A null or empty list gives false; the first matching tag returns early.
            list?.forEach { tag ->
                if (tag.id == TAG_OFFICIAL) {
                    return true
                }
            }
            return false
        }
    }
}
