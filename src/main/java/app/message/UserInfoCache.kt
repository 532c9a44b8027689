/*
 * Keeps UserInfo objects in process memory, keyed by user id, along with the current user; nothing
 * here removes or expires an entry.
 */
package app.message

import com.ly123.tes.mgs.quavonia.model.UserInfo
import app.logging.Logger2

internal object UserInfoCache {

    /**
     * The map is created on first access, with an initial capacity of 256.
     */
    val cache by lazy { UserInfoMap() }

    private var currentUserInfo: UserInfo? = null

    fun getCurrentUserInfo(): UserInfo? = currentUserInfo

    fun getUserInfo(userId: String): UserInfo? = cache[userId]

    fun cacheUserInfo(userInfo: UserInfo) {
        // A user with a null or empty id is skipped without notice, so getUserInfo can never
        // return it.
        if (!userInfo.userId.isNullOrEmpty()) {
            cache[userInfo.userId] = userInfo
        }
    }

    fun setCurrentUserInfo(userInfo: UserInfo) {
        Logger2.log("quavoNia setCurrentUserInfo%s", userInfo.name)
        currentUserInfo = userInfo
    }

    internal class UserInfoMap : HashMap<String, UserInfo>(256)
}
