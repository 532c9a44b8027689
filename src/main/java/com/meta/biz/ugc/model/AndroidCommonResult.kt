/*
 * Carries a feature name, a game id and a parameter map, and packs them into one envelope with the
 * keys feature, gameId and params. The envelope comes either as a map or as a JSON string. The
 * companion holds feature-name string constants.
 */
package com.meta.biz.ugc.model

import app.util3.JsonUtils

class AndroidCommonResult(
    private val feature: String,
    private val gameId: String,
    private val map: HashMap<String, Any>
): IPlatformMsg() {

    companion object {
        const val FEATURE_SHOW_AI_CAMERA = "show_ai_camera"
        const val FEATURE_REFRESH_AVATAR = "refresh_avatar"
        const val FEATURE_GALLERY_SAVE = "gallery_save"

        const val FEAT_LOCAL_GAME_CONFIG = "local_game_config"

        const val FEATURE_TRANSPORT = "common_transport"
        const val FEATURE_GET_ROLE_TOGGLE = "role_feature_toggle"
        @Deprecated("deprecated")
        const val FEATURE_GET_MAIN_HOME = "main_home"
        const val FEATURE_PLOT_CHOOSE_FRIEND = "plot_choose_friend"
        const val FEATURE_PLOT_SCENE_EXPAND = "plot_scene_expand"
    }

    fun getDataMapPackedResult() = hashMapOf(
        "feature" to feature,
        "gameId" to gameId,
        "params" to map
    )

    /**
     * Builds the same envelope as getDataMapPackedResult and turns it into a JSON string through
     * JsonUtils.gsonSerializeNulls.
     */
    fun getDataStringPackedResult() = JsonUtils.gsonSerializeNulls.toJson(hashMapOf(
        "feature" to feature,
        "gameId" to gameId,
        "params" to map
    ))
}
