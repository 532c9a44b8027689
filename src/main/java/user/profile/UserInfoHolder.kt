/*
 * Wraps one MetaUserInfo fixed at construction and returns it unchanged.
 */
package user.profile

import com.talrotix.gpark.data.model.user.MetaUserInfo

/**
 * 用户信息 holder
 */
class UserInfoHolder(private val userInfo: MetaUserInfo) {
    fun getUserInfo(): MetaUserInfo {
        return userInfo
    }
}
