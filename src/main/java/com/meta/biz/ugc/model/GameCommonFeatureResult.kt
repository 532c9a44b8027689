/*
 * Describes a feature result event: the ACTION key, feature names, plus gameId and loosely typed
 * params.
 */
package com.meta.biz.ugc.model

/**
 * 通用功能返回事件类型
 */
class GameCommonFeatureResult : IMWMsg() {


    companion object {
        const val ACTION = "ue.action.game.feature.result"

        const val FEATURE_CREATE_CHILD = "create_child"

        const val FEATURE_SHOW_AI_CAMERA = "show_ai_camera"

        const val FEATURE_CREATE_FAMILY_PHOTO = "create_family_photo"
    }

    /**
     * Expected to hold one of the companion feature names.
     */
    var feature: String = ""

    var gameId: String = ""

    var params: Map<String, Any>? = null
}
