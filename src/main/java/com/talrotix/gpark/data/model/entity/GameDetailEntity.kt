/*
 * Holds the detail data for one game: text, media, author, links, resource, tags, counters and
 * timestamps, with many parts nullable. Two mutable body properties carry play state.
 */
package com.talrotix.gpark.data.model.entity

import com.meta.box.biz.friend.model.LabelInfo
import com.talrotix.gpark.data.model.AuthorInfo
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.ImageInfo
import com.talrotix.gpark.data.model.ResourceInfo
import com.talrotix.gpark.data.model.SnsInfo
import com.talrotix.gpark.data.model.VideoInfo

data class GameDetailEntity(
    val id: String,
    val name: String,
    val icon: String,
    val description: String?,
    val type: Int,
    val startupExtension: String?,
    val images: List<ImageInfo>?,
    val videos: List<VideoInfo>?,
    val author: AuthorInfo?,

    val sns: SnsInfo?,
    val resource: ResourceInfo?,

    val gameTags: List<Int>?,
    val shareCount: Long,
    val hasCommunity: Boolean,
    val createTime: Long,
    val releaseTime: Long,
    val updateDescription: String?,
    val labelInfo: LabelInfo?,
    val extend: GameDetailInfo.Extend?
) {

    /**
     * Properties declared in the class body are left out of the data class's equals, hashCode,
     * copy and toString. canPlay starts at 1; mwTip can be read anywhere but written only inside
     * this class.
     */
    var canPlay = 1
    var mwTip: String? = null
        private set
}
