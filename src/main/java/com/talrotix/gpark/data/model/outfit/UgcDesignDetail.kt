/*
 * Holds one design's detail: counts, author fields, ownership, publish state and the viewer's
 * follow status, which isFollow turns into a yes or no.
 */
package com.talrotix.gpark.data.model.outfit

import com.talrotix.gpark.data.model.user.UserRelation

data class UgcDesignDetail(
    val cover: String?,
    val feedId: String,
    val feedType: Int,
    val isFavorite: Boolean,
    val favorites: Long,
    val popularity: Long,
    val sales: Long,
    val title: String?,
    val userIcon: String?,
    val userName: String?,
    val uuid: String?,
    val views: Long,
    val createTime: Long,
    val itemId: String?,
    val isOwned: Boolean,
    val comment: String?,
    /**
     * @see UserRelation.value
     */
    val followStatus: Int,
    val published: Boolean,
) {
    /**
     * Any followStatus other than the Me2Other or Both values gives false.
     */
    val isFollow: Boolean
        get() = followStatus == UserRelation.Me2Other.value || followStatus == UserRelation.Both.value
}
