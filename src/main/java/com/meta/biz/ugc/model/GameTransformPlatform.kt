/*
 * Carries character transform state to the platform: game id, status code, the editor's role data,
 * version and optional custom data, all written by addJsonData as map entries.
 */
package com.meta.biz.ugc.model

/**
 * 人物形象变身页面平台数据，**请保持与 GameTransform 一致！
 */
class GameTransformPlatform : IPlatformMsg() {
    var gameId: String = ""

    var status: String = "" //1 角色查看态 2 角色个人编辑态 3 姿势态

    /**
     * UE Editor的角色形象数据
     */
    var data: String = ""

    var transformVersion: String = ""

    /**
     * 自定义数据
     */
    var customData: String? = null

    companion object {
        // 角色查看态
        const val STATUS_ROLE_VIEW = "1"

        // 角色个人编辑态
        const val STATUS_ROLE_EDIT = "2"

        // 姿势态
        const val STATUS_ROLE_POSE = "3"
    }

    override fun addJsonData(map: MutableMap<String, Any?>) {
        map["gameId"] = gameId
        map["status"] = status
        map["data"] = data
        map["transformVersion"] = transformVersion
        // A null customData goes out as an empty string, so the key is always present with a
        // string value.
        map["customData"] = customData ?: ""
    }
}
