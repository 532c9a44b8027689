/*
 * Stores the newest friend list as a raw string for each user, appending the user UUID to a fixed
 * key so each user's list stays separate.
 */
package app.cache.local

import com.tencent.mmkv.MMKV

class FriendListStore(
    private val mmkv: MMKV,
    private val userStorage: UserStorage,
) {

    fun getNewestFriendList(userUUID: String): String? =
        mmkv.getString(KEY_NEWEST_FRIEND_LIST + userUUID, null)

    fun setNewestFriendList(userUUID: String, data: String?) {
        mmkv.putString(KEY_NEWEST_FRIEND_LIST + userUUID, data)
    }

    companion object {
        private const val KEY_NEWEST_FRIEND_LIST = "key_newest_friend_list"
    }
}
