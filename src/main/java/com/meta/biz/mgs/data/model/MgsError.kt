/*
 * Pairs each error case with a Chinese message and a negative numeric code.
 */
package com.meta.biz.mgs.data.model

enum class MgsError(
    val errorMsg: String,
    val errorCode: Int
) {
    /*未知错误*/
    UNKNOWN("未知错误", -1),
    /* 初始化未完成 */
    NOT_INIT("初始化未完成", -100),
    /* 参数错误*/
    INVALID_PARAMETER("参数错误", -2000),
    /*找不到房间*/
    NOT_FOUND_GAME_ROOM_INFO("未找到房间", -3000)
}
