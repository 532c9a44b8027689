/*
 * Holds one operation notification and derives flags from its codes: funcType picks the action,
 * funcParam2 picks the web-link kind.
 */
package com.talrotix.gpark.data.model.im

/**
 * 运营通知数据结构 。
 */
data class HomeOperationNotification(
    val id: String?,          // 通知id
    val name: String?,          // 通知名
    val imgUrl: String?,        // 通知图片url
    val imgHeight: Int,        // 通知图片高
    val imgWidth: Int,         // 通知图片宽
    val funcType : Int,        // 通知功能类型 0为无操作 1为跳转浏览器
    val funcParam1: String?,    // 跳转链接
    val funcParam2: String?,    // 0内置链接 1三方链接
    val createTime: Long?,       // 通知创建时间
    val platform: Int?,         // 通知平台
    val updateTime: Long?,      // 通知最新时间
    val weight: Int?,           // 通知权重

) {
    /**
     * Both action flags are false for any funcType other than 0 or 1.
     */
    val isNoAction: Boolean
        get() = funcType == FUNC_TYPE_NO_ACTION
    val isJumpWeb: Boolean
        get() = funcType == FUNC_TYPE_JUMP_WEB

    /**
     * funcParam2 is a nullable string, so code 1 becomes the text "1" for the comparison; null or
     * other text makes both link flags false.
     */
    val isOuterWeb : Boolean
        get() = this.funcParam2 == "$JUMP_WEB_TYPE_OUTER"
    val isInnerWeb : Boolean
        get() = this.funcParam2 == "$JUMP_WEB_TYPE_INNER"

    companion object{
        private const val FUNC_TYPE_NO_ACTION = 0   //无操作
        private const val FUNC_TYPE_JUMP_WEB = 1    //跳转三方
        private const val JUMP_WEB_TYPE_INNER = 0
        private const val JUMP_WEB_TYPE_OUTER = 1
    }

}
