package com.meta.biz.mgs.data.model

/**
 * 小游戏信息
 */
data class MgsGameInfoBean(
    /*游戏icon*/
    val gameIcon:String?,

    /*游戏名称*/
    val gameName:String?,

    /*游戏id*/
    val gameId:String?,

    /*游戏包名*/
    val packageName:String?,

    /*游戏标签List*/
    val tags:List<String>? = null
)
