/*
 * Returns message text for fixed keys, choosing between Chinese text and the key itself by a
 * shared region flag that defaults to CHINA and is changed through setRegion.
 */
package app.bridge

import app.startup2.ApiResponse

object StringLocalizer {
    private var region = ApiResponse.CHINA

    /**
     * Unknown keys fall back to the key itself, so callers always get a non-null string.
     */
    private fun lookup(map: Map<String, String>, key: String): String {
        return map[key] ?: key
    }

    /**
     * Built once at object initialisation and not tied to region, so this text stays Chinese
     * whatever setRegion sets.
     */
    val initDisabledMessages =
        mapOf("STOP INIT DOWNLOAD" to "未开启初始化下载",
            "" to "",)

    /**
     * This getter rebuilds the map on each read, so the current region applies to every lookup.
     */
    val versionMessages get() =
        mapOf("VERSION EMPTY" to if (region == ApiResponse.CHINA) "未找到当前版本" else "VERSION EMPTY",
            "" to "",)

    val launchMessages get() =
        mapOf("NOT AVAILABLE" to if (region == ApiResponse.CHINA) "当前状态不可用" else "NOT AVAILABLE",
            "GAME START PARAMS INVALID" to if (region == ApiResponse.CHINA) "游戏启动参数无效" else "GAME START PARAMS INVALID",
            "" to "",)

    val updateMessages get() =
        mapOf("NOT AUTO UPDATE" to if (region == ApiResponse.CHINA) "未开启自动更新" else "NOT AUTO UPDATE",
            "NOT UPDATE" to if (region == ApiResponse.CHINA) "暂无更新" else "NOT UPDATE",
            "" to "",)

    fun localizeInitDisabled(key: String): String = lookup(initDisabledMessages, key)
    fun localizeVersion(key: String): String = lookup(versionMessages, key)
    fun localizeLaunch(key: String): String = lookup(launchMessages, key)
    fun localizeUpdate(key: String): String = lookup(updateMessages, key)

    fun setRegion(area: ApiResponse) {
        region = area
    }
}
