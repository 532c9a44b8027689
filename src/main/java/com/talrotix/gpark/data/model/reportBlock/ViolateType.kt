package com.talrotix.gpark.data.model.reportBlock

/**
 * 处罚类型：
 * ❗ 警告    warning  33510552
 * 禁言      mute    321509
 * 封号      ban     33510551
 */
enum class ViolateType(val key:String,val code:Int) {
    /**
     * Each constant pairs a string key with a separate numeric code.
     */
    Warning("warning",33510552),
    Mute("mute",321509),
    Ban("ban",33510551)
}
