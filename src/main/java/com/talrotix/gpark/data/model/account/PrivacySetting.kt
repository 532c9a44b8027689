/*
 * One privacy toggle keyed by id, where enable starts equal to init unless given and isChanged
 * reports whether the two differ.
 */
package com.talrotix.gpark.data.model.account

data class PrivacySetting(
    val id: Int,
    val init: Boolean = true,
    val enable: Boolean = init,
    val titleRes: Int = 0,
    val title: String? = null,
) {
    /**
     * For example, init true with enable false gives true, and equal values give false.
     */
    val isChanged: Boolean
        get() = init != enable

    companion object {

        /**
         * 是否允许他人试穿我的衣服
         */
        const val SWITCH_TRY_ON = 1

        /**
         * 是否允许截图分享自己的个人主页
         */
        const val SWITCH_SCREENSHOT_SHARE = 2


        /**
         * 是否允许陌生人对我发起会话
         */
        const val SWITCH_MESSAGE_ON = 3


        /**
         * 是否允许他人查看自己的关系列表
         */
        const val SWITCH_RELATION_LIST = 4
    }
}
