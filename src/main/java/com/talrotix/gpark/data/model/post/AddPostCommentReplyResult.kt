/*
 * Result of adding a comment or reply, keyed by mark; fail() clears result in place and returns
 * the same instance.
 */
package com.talrotix.gpark.data.model.post

data class AddPostCommentReplyResult(
    val mark: Long,
    val ts: Long = System.currentTimeMillis(),
    var result: Boolean = true
) {

    fun fail() : AddPostCommentReplyResult = this.apply {
        result = false
    }

}
