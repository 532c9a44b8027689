/*
 * Models a general feature request: feature picks the action from the companion's string keys,
 * gameId names the game, and params carries loosely typed arguments. Two helpers read params. One
 * pulls out a share module and scene pair. The other turns the map into JSON and parses it into an
 * UploadFileFeature. Each helper returns null when params is absent or unusable.
 */
package com.meta.biz.ugc.model

import app.util3.mapToJsonString
import app.util2.GsonUtil
import com.meta.biz.ugc.model.feature.UploadFileFeature
import app.logging.Logger2

/**
 * 通用功能请求
 */
class GameCommonFeature : IMWMsg() {
    /**
     * Values are the exact strings held in feature, so changing one changes which incoming request
     * matches it.
     */
    companion object {
        //im审核
        const val FEATURE_IM_CHECK_TEXT_CONTENT = "im_check_text_content"

        //跳转私信页
        const val FEATURE_JUMP_PRIVATE_CHAT = "jump_private_chat"

        const val FEATURE_PLOT_CHOOSE_FRIEND = "plot_choose_friend"
        const val FEATURE_PLOT_RECORD_SHOW_LOADING = "plot_record_show_loading"
        const val FEATURE_PLOT_RECORD_CLOSE_LOADING = "plot_record_close_loading"

        const val FEATURE_PUBLISH_POST = "publish_post"
        const val FEATURE_MW_TRANS_WEB = "mwTransToWeb"
        const val FEATURE_WEB_TRANS_MW = "webTransToMw"
        const val FEATURE_SHOW_WEBVIEW = "mwShowWebView"
        const val FEATURE_SHOW_WEBVIEW_PRE_LOAD = "mwShowWebViewPreLoad"
        const val FEATURE_JUMP_WEB = "jump_web"
        const val FEATURE_STYLE_COMMUNITY_OUTFIT_UPDATE = "style_community_outfit_update"
        const val FEATURE_PUBLISH_MOMENT_SUCCESS = "publish_moment_success"
        const val FEATURE_SHOW_AI_CAMERA = "show_ai_camera"
        const val FEATURE_UPDATE_PRIVACY_SETTINGS = "update_privacy_settings"
        const val FEAT_SHARE = "share"
        const val FEAT_LOCAL_GAME_CONFIG = "local_game_config"
        const val FEATURE_SUSPENDABLE = "suspendable"
        const val FEATURE_SELECT_ACTIVITY = "select_activity"
        const val FEATURE_COPY_ROLE_SCREENSHOT = "copy_role_screenshot"
        const val FEATURE_CHOOSE_IMAGE = "choose_image"
        const val FEATURE_SAVE_MOMENT_DRAFT = "save_moment_draft"
        const val FEATURE_NOTIFY_ROLE_ITEM_DELIVERED = "notify_role_item_delivered"
        const val FEATURE_GALLERY_SAVE = "gallery_save"
        const val FEATURE_UPLOAD_FILE = "upload_single_file"
        const val ROLE_COMPOSE_AVATAR_BACKGROUND = "role_compose_avatar_background"

        /** 从游戏内界面打开MiniApp首页 */
        const val FEATURE_GET_MAIN_HOME = "main_home"

        /** 获取角色相关信息*/
        const val FEATURE_GET_ROLE_INFO = "get_role_info"
        const val FEATURE_GET_ROLE_TOGGLE = "role_feature_toggle"

        const val FEATURE_GET_FRIEND_LIST = "get_friend_list"

        /** 直接跳转路由 */
        const val FEATURE_ROLE_ROUTE = "role_route"

        const val FEATURE_GET_SHARE_PLATFORMS = "get_share_platforms"

        /** 赠送礼物卡片 */
        const val FEATURE_ROLE_SEND_GIFT_CARD = "role_send_gift_card"
    }

    /**
     * Defaults to empty, which equals none of the companion keys.
     */
    var feature: String = ""

    var gameId: String = ""

    /**
     * Null means no arguments, and both helpers then return null.
     */
    var params: Map<String, Any>? = null

    /**
     * Needs both keys as strings, e.g. {shareModule: "a", shareScene: "b"} gives Pair("a", "b"),
     * while a missing key or shareScene = 3 gives null.
     */
    fun toModuleScenePair(): Pair<String, String>? {
        params?.let {
            // The as? cast yields null for absent or non-String values, and the elvis return then
            // exits the whole function, not only the let block.
            val shareModule = it["shareModule"] as? String ?: return null
            val shareScene = it["shareScene"] as? String ?: return null

            return Pair(shareModule, shareScene)
        }
        return null
    }

    fun toUploadFileParam(): UploadFileFeature? {
        // This local shadows the params property, which is why the map is reached as this.params
        // below.
        var params: UploadFileFeature? = null
        try {
            // The map is encoded with mapToJsonString and handed to GsonUtil to bind as
            // UploadFileFeature; a null map returns null before any parsing.
            params = GsonUtil.gsonSafeParseCollection<UploadFileFeature>(
                mapToJsonString(
                    this.params ?: return null
                ),
            )
        } catch (e: Exception) {
            // An Exception here is logged and not rethrown, leaving the local null, so callers get
            // the same null as for missing params.
            Logger2.logError(e, "GsonUtil gsonSafeParseCollection")
        }
        return params
    }
}
