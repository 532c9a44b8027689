/*
 * Joins room details with user info; userInfo can be reassigned later.
 */
package com.meta.biz.mgs.data.model

import com.ly123.tes.mgs.quavonia.model.UserInfo

data class StrangerMessageExtra(
    val roomInfo: RoomInfo,
    var userInfo: UserInfo,
)
