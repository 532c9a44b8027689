/*
 * Navigation arguments for the comment input dialog; a contentType of 1 switches the dialog to
 * image content mode.
 */
package app.community.comment

import app.lifecycle2.NavArgs

data class ArticleCommentInputDialogParams(
    val hint: String?,
    val resId: String?,
    val gameCircleName: String?,
    val type: Int,
    val dimAmount: Float,
    val showEmoji: Boolean,
    val requestKey: String,
    val contentType: Int,
    val imageCount: Int,
    val acceptImageOnly: Boolean,
) : NavArgs {
    /** 当前模式是否为图片内容 */
    fun isImageContentType() = contentType == 1

    companion object
}
