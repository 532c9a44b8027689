/*
 * Holds an IM user's nickname, avatar, id and gender, all mutable and null by default.
 */
package com.meta.biz.mgs.data.model

data class MgsImUser(
    var name: String? = null, // 用户昵称
    var portrait: String? = null, // 用户头像
    var id: String? = null, // 用户id
    var gender: Int? = null,
) {
    /**
     * These codes are Strings, while the gender field is an Int.
     */
    companion object {
        const val TYPE_MAN = "1"
        const val TYPE_WOMEN = "2"
    }
}
