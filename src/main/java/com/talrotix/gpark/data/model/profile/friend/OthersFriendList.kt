/*
 * Wraps a page of another user's friends and maps it to a relation-list result.
 */
package com.talrotix.gpark.data.model.profile.friend

import com.talrotix.gpark.data.model.profile.RelationListResult

import java.util.ArrayList

data class OthersFriendList(
    val dataList: ArrayList<FriendEntity>?,
    val end: Boolean,
    val total: Long?
) {
    fun convertToFansInfo(): RelationListResult {
        // Passes 0 first; a null nickname becomes empty and a null list stays null.
        return RelationListResult(
            0, dataList?.map {
                RelationListResult.RelationUserInfo(
                    it.uid, it.portrait, it.nickname.orEmpty(), it.userNumber
                )
            })
    }
}
