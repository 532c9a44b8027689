/*
 * Answers a feature check with the feature name and a support flag, both written into the outgoing
 * map.
 */
package com.meta.biz.ugc.model

/**
 * IM传递信息是否支持某功能
 */
class FeatureSupportResultMsg(val feature: String, val isSupport: Boolean) : IPlatformMsg() {
    override fun addJsonData(map: MutableMap<String, Any?>) {
        map["feature"] = feature
        map["isSupport"] = isSupport
    }

    override fun useMessageChannel(): Boolean {
        return true
    }
}
