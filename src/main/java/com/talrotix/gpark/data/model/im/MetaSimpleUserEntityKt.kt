/*
 * Converts a FriendInfo into the parcelable user summary, mapping name to nickname and reading
 * isOfficial() from the friend.
 */
package com.talrotix.gpark.data.model.im

import app.friend.model.FriendInfo

fun FriendInfo.toSimpleUser(): MetaSimpleUserEntity {
    return MetaSimpleUserEntity(
        uuid = this.uuid,
        avatar = this.avatar,
        gender = this.gender,
        metaNumber = this.metaNumber,
        nickname = this.name,
        remark = this.remark,
        isOfficial = this.isOfficial(),
    )
}
