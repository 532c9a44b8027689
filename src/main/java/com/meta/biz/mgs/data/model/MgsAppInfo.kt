package com.meta.biz.mgs.data.model

import androidx.annotation.Keep

/**
 * 不要改字段名
 */
@Keep
data class MgsAppInfo(
    val apiKey: String?,
    val packageName: String?,
    val sdkVersion: String?
)
