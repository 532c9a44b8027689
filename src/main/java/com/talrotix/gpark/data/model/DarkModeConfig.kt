package com.talrotix.gpark.data.model

/**
 *
 *@param      fraction           亮度接近度
 */
data class DarkModeConfig(
    val fraction:Float
)
