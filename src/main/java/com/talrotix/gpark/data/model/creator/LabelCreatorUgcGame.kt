/*
 * Holds one UGC game entry for a two-column waterfall list, with its creator, view count and tags.
 * The column type alternates between the two constants through newColumnType. Callers pick which
 * code to launch with through getAvailableGameCode.
 */
package com.talrotix.gpark.data.model.creator

import com.talrotix.gpark.data.model.creator.label.UgcPublishLabel

data class LabelCreatorUgcGame(
    // 游戏id
    val id: String,
    // 包名
    val packageName: String,
    // 游戏名
    val ugcGameName: String,
    // gamecode
    val gameCode: String?,
    // 封面,
    val banner: String?,
    // 用户
    val userName: String?,
    // 用户头像
    val userIcon: String?,
    // 浏览量
    val pvCount: Long,
    // 标签
    val gameTagList: MutableList<UgcPublishLabel>?,
    // 用于瀑布流，记录左右列类型， 1左，2右
    val localColumnType: Int,
    // 远程真实的gamecode，如果该字段有值，优先使用，没有在退回使用gameCode
    val realGameCode: String? = null
) {
    /**
     * Falls back to gameCode only when realGameCode is null, so an empty realGameCode still wins.
     * The result is null only if both are null.
     */
    fun getAvailableGameCode(): String? = realGameCode ?: gameCode

    companion object {
        const val COLUMN_TYPE_START = 1
        const val COLUMN_TYPE_END = 2

        /**
         * Only 1 maps to 2; every other input, including 2 or 0, maps to 1.
         */
        fun newColumnType(columnType: Int): Int {
            return if (columnType == COLUMN_TYPE_START) COLUMN_TYPE_END else COLUMN_TYPE_START
        }
    }
}
