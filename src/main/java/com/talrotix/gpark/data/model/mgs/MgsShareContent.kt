package com.talrotix.gpark.data.model.mgs

/**
 * 分享内容
 *
 * @param shareId 房间ID、加好友的传递好友ID
 * @param type 分享类型
 * @param time 时间
 */
data class MgsShareContent(val shareId: String, val type: String?, val time: Long) {
    /**
     * Known type values; type is nullable, so it may be missing or unrecognised.
     */
    companion object {
        /**
         * 加入房间分享类型
         */
        const val TYPE_JOIN_ROOM = "join_room"

        /**
         * 加好友分享类型
         */
        const val TYPE_FRIEND_SHARE = "add_friend"
    }
}
