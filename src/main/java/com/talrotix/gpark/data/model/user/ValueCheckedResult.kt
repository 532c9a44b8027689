package com.talrotix.gpark.data.model.user

import androidx.annotation.Keep

@Keep
class ValueCheckedResult(
    val isValid: Boolean, // 是否有效
    val description: String, // 错误描述
    val trigger: Int = TRIGGER_SYSTEM, // 触发者 system 系统、 user 用户、u13 用户为 u13 处触发
) {

    /**
     * These are the trigger values; an omitted trigger falls back to TRIGGER_SYSTEM.
     */
    companion object {
        const val TRIGGER_SYSTEM = 1
        const val TRIGGER_USER = 2
        const val TRIGGER_U13 = 3
    }
}
