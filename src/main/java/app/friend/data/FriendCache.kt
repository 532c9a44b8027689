/*
 * Stores per-user friend data in one MMKV instance, keying each value by a fixed prefix followed
 * directly by the uid.
 */
package app.friend.data

import com.tencent.mmkv.MMKV

class FriendCache {

    companion object {
        private const val FRIEND_BIZ = "id_friend_biz"
        private const val KEY_FOLLOW_LIST = "key_follow_list_"

        private const val KEY_FRIEND_LIST = "key_friend_list_"

        /**
         * This prefix has no trailing separator, so the uid is appended straight after it.
         */
        private const val KEY_FRIEND_UNREAD_REQUEST_COUNT = "key_friend_unread_request_count_prefix"

    }


    /**
     * Multi-process mode lets separate processes of the app read and write the same store.
     */
    private val store = MMKV.mmkvWithID(FRIEND_BIZ, MMKV.MULTI_PROCESS_MODE)

    /**
     * Returns null when nothing is stored under that uid's key.
     */
    fun getFollowList(uid: String): String? {
        return store.getString("$KEY_FOLLOW_LIST$uid", null)
    }

    fun getFriendList(uid: String): String? {
        return store.getString("$KEY_FRIEND_LIST$uid", null)
    }


    fun saveFriendList(uid: String, value: String) {
        store.putString("$KEY_FRIEND_LIST$uid", value)
    }

    fun saveFriendUnreadRequestCount(uid: String, value: Int) {
        store.putInt("$KEY_FRIEND_UNREAD_REQUEST_COUNT$uid", value)
    }
}
