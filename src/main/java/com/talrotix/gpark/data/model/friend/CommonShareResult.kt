/*
 * Holds a share result, such as title, subtitle, icon, jump URL and share id, with the sharing
 * user's profile nested in ShareUser; every field is nullable.
 */
package com.talrotix.gpark.data.model.friend

data class CommonShareResult(
    val content: Any?,
    val icon: String?,
    val jumpUrl: String?,
    val shareId: String?,
    val subtitle: String?,
    val title: String?,
    val shareUser: ShareUser?,
    val shareScene: String?
) {
    data class ShareUser(
        val portrait: String?,
        val headImage: String?,
        val nickname: String?,
        val uid: String?,
        val wholeBodyImage: String?
    )
}
