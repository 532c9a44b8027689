package com.talrotix.gpark.data.model

import app.resources.AvatarOptions
import app.resources.ColorRes

/**
 * 支持设置背景图资源的列表item数据类
 */
data class SimpleListData(
    val text: String,
    var bgResource: Int = AvatarOptions.defaultBgResource,
    val textColor: Int = ColorRes.defaultTextColor
)
