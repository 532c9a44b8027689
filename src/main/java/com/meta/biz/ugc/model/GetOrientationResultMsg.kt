/*
 * Sends the orientation integer to the platform under "orientation".
 */
package com.meta.biz.ugc.model

/**
 * 返回屏幕方向
 */
class GetOrientationResultMsg(val orientation: Int) : IPlatformMsg() {
    override fun addJsonData(map: MutableMap<String, Any?>) {
        map["orientation"] = orientation
    }
}
