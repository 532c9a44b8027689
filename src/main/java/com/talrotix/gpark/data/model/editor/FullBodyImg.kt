package com.talrotix.gpark.data.model.editor

/**
 * As a data class, two values are equal when isDefault and url both match.
 */
data class FullBodyImg(
    /**
     * 是否是默认
     */
    val isDefault :Boolean,
    /**
     * uri 可能是网络 也可能是本地
     */
    val url:String,

)
