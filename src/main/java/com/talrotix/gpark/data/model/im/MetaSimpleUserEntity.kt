/*
 * A parcelable user summary holding nickname, avatar, gender, remark and number, with uuid
 * defaulting to "0".
 */
package com.talrotix.gpark.data.model.im

import android.os.Parcelable
import app.friend.model.FriendInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class MetaSimpleUserEntity(
    var uuid: String = "0",
    var nickname: String? = null,
    var avatar: String? = null,
    var gender: Int = 0,
    var remark: String? = null,
    var metaNumber: String? = null,
    var isOfficial: Boolean = false,
) : Parcelable {

    /**
     * Copies uuid, nickname as name, avatar, gender, remark and metaNumber into a new FriendInfo;
     * isOfficial is not passed.
     */
    fun toFriendInfo(): FriendInfo {
        return FriendInfo(
            uuid = this.uuid,
            name = this.nickname,
            avatar = this.avatar,
            gender = gender,
            remark = this.remark,
            metaNumber = this.metaNumber,
        )
    }
}
