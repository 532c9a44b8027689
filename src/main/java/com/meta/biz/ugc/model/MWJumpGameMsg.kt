/*
 * Holds a game jump request parsed from an incoming message. Most fields are private and are read
 * through getters, some under other names; for example, the game code comes from ugc_parent_id.
 */
package com.meta.biz.ugc.model

class MWJumpGameMsg : IMWMsg() {

    private var type: String = ""

    var gameId: String = ""
        private set

    var packageName: String = ""
        private set

    private var show_categoryId: String = ""

    private var game_type: String = ""

    //服务器类型
    private var mw_server_type: String = ""

    private var ugc_type: String = ""

    private var ugc_parent_id: String = ""

    private var ugc_path: String = ""

    private var gameVersion: String = ""

    private var scene_id: String = ""

    fun getMWServerType(): String {
        return mw_server_type
    }

    fun getGameCode(): String {
        return ugc_parent_id
    }

    fun getSceneId(): String {
        return scene_id
    }

    fun getUgcPath(): String {
        return ugc_path
    }

    /**
     * A ugc_type that is empty or not numeric gives -1 instead of throwing; for example, "abc"
     * gives -1 and "12" gives 12.
     */
    fun getUgcType(): Long {
        return kotlin.runCatching { ugc_type.toLong() }.getOrDefault(-1L)
    }

    fun getVersion(): String {
        return gameVersion
    }

    /**
     * Falls back to 7732 when show_categoryId is empty or not an integer.
     */
    fun getShowCategoryId(): Int {
        return kotlin.runCatching { show_categoryId.toInt() }.getOrDefault(7732)
    }
}
