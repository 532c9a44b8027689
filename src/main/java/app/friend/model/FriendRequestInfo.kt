/*
 * Holds one friend request that Gson reads from JSON, where the id, name and avatar each also
 * accept an alternate key.
 */
package app.friend.model

import com.google.gson.annotations.SerializedName
import com.ly123.tes.mgs.quavonia.model.DressUseOther
import com.meta.box.biz.friend.model.LabelInfo

data class FriendRequestInfo(
    @SerializedName(value = "uuid", alternate = ["uid"])
    val uuid: String,

    @SerializedName(value = "name", alternate = ["nickname"])
    val name: String? = null,

    @SerializedName(value = "avatar", alternate = ["portrait"])
    val avatar: String? = null,
    val gamePackageName: String? = null,
    val reason: String? = null,
    var status: Int = 0,
    var dressUse: DressUseOther? = null,
    var tagType: String? = null,
    var tags: List<FriendTagInfo>? = null,
    val labelInfo: LabelInfo? = null
) {
    /**
     * True only when some tag carries the official tag id; null or empty tags give false.
     */
    fun isOfficial(): Boolean {
        return FriendTagInfo.isOfficial(tags)
    }
}
