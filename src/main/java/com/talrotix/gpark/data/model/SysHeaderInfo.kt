/*
 * Holds one header entry: icon, title, last message text, unread count, optional tab list, and a
 * friend-request icon that defaults to a drawable resource. The nested tab entity can check
 * whether its link type is one of three known values.
 */
package com.talrotix.gpark.data.model

import com.talrotix.gpark.R
import java.io.Serializable

data class SysHeaderInfo(
    var icon: String = "",
    var groupId: Long = -1L,
    var groupContentType: Int = -1,
    var title: String = "",
    var lastMsgSimple: String? = null,
    var unread: Int = 0,
    val topping: Boolean? = null,
    val type: Long? = null,
    val gameId: String? = null,
    val tabList: List<TabItemEntity>? = null,
    val lastModifyTime: Long = 0L,
    val isRequestFriend: Boolean = false,
    val requestFriendIcon: Int = R.drawable.request_friend
) : Serializable {
    /**
     * Also implements Serializable, because a non-serializable element in tabList would make Java
     * serialization of the enclosing header fail.
     */
    data class TabItemEntity(
        val groupId: Long?,
        /** tab id */
        val id: Long?,
        val key: String?,
        val name: String?,
        val linkType: String?,
        val linkValue: String?,
        val icon: String?
    ) : Serializable {
        companion object {
            const val LINK_TYPE_NATIVE = "native"

            const val LINK_TYPE_WEB_INNER = "webview_inner"
            const val LINK_TYPE_WEB_OUTER = "webview_out"
        }

        /**
         * True only when linkType exactly equals one of the three constants; null or differently
         * cased values such as "Native" give false.
         */
        fun isSupportLinkType(): Boolean {
            return linkType == LINK_TYPE_NATIVE
                    || linkType == LINK_TYPE_WEB_INNER
                    || linkType == LINK_TYPE_WEB_OUTER
        }
    }
}
