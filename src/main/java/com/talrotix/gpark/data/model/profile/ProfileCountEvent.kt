/*
 * Pairs a type string with a mutable count that defaults to zero.
 */
package com.talrotix.gpark.data.model.profile

class ProfileCountEvent(val type: String, var count: Long = 0) {
    companion object {
        const val TYPE_REVIEWS = "Reviews" // 评论
        const val TYPE_FRIENDS = "Friends" // 好友
    }
}
