/*
 * Holds room display fields, each nullable, so readers must handle absent values.
 */
package app.friend.status

data class RoomShowVO(
    val roomIdFromCp: String?,
    val roomShowNum: String?,
    val roomName: String?,
    val roomState: Int?,
    val memberCount: Int?,
    val roomLimit: Int?,
    val roomTags: List<String>?,
    val hasPassword: Boolean?
)
