/*
 * Describes one share with its display text, icon and jumpUrl, and nests the game details in
 * content.
 */
package com.meta.biz.mgs.data.model

data class MgsGameShareResult(
    val appName: String?,
    val autoFriend: Any,
    val content: MgsGameShareInfo?,
    val icon: String?,
    val jumpUrl: String?,
    val shareId: String?,
    val subtitle: String?,
    val title: String?
)
