package com.talrotix.gpark.data.model.drabero

/**
 * @property pgc_comment_time_limit 限制多久可以获取评论基础视图
 * @property pgc_comment_content_length_limit 限制评论发布的文字长度
 * @property pgc_comment_time_limit_error_message 限制评论时 ，用户使用文案
 * @property pgc_comment_content_length_limit_error_message 限制评论发布时 ,输入文字过长，文案
 */
data class ReviewTTaiConfig(
    val pgc_comment_time_limit: Long,
    val pgc_comment_content_length_limit: Long,
    val pgc_comment_time_limit_error_message: String,
    val pgc_comment_content_length_limit_error_message: String,
) {
    /**
     * Returns true once lastTime reaches pgc_comment_time_limit; an equal value already counts as
     * allowed.
     */
    fun canWriteReview(lastTime: Long): Boolean {
        return lastTime >= pgc_comment_time_limit
    }
    fun canPublishReview(textSize: Long): Boolean {
        return textSize <= pgc_comment_content_length_limit
    }
}
