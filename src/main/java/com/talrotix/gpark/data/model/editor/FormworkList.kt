/*
 * Describes a list of templates, each holding display config strings and a list of games. Each
 * template also keeps mutable paging and loading state on itself. Templates and games both pick a
 * usable game code by preferring the real code.
 */
package com.talrotix.gpark.data.model.editor

class FormworkList(
    val list: List<Formwork>? = null
) {
    class Formwork(
        val formworkCode: String? = null,
        val title: String? = null,
        val gameCode: String? = null,
        var gameList: List<FormworkGame>? = null,
        val titleIcon: String? = null,//封面
        val makeSameConfig: String? = null,//仿造
        val formworkImg: String? = null,//模板图
        val startBuildConfig: String? = null,//仿造
        val backColorConfig: String? = null,//背景色
        var end: Boolean = false,
        val realGameCode: String? = null,
        var ugids : List<String>? = null,
    ) {
        /**
         * Returns realGameCode when it is non-null, otherwise gameCode, which may also be null.
         */
        fun getAvailableGameCode() = realGameCode ?: gameCode
        var needTrackCraftSame = false //需要上报埋点
        var needRestorePos = false
        //列表偏移
        var offset = 0
        /**
         * These are body fields, not constructor parameters, so every new template starts at
         * offset 0, pos 0 and curPage 1.
         */
        var pos = 0
        var curPage = 1

        //区域刷新新列表
        var newList: List<FormworkGame>? = null

        //是否加载中
        var loading = false
        var fail = false
        var tag = ""
    }

    class FormworkGame(
        val id: Long = 0,
        val packageName: String? = null,
        val ugcGameName: String? = null,
        val gameCode: String? = null,
        val banner: String? = null,//app banner
        val userName: String? = null,
        val userIcon: String? = null,
        val loveQuantity: Long = 0,//喜欢数
        //喜欢
        var likeIt: Boolean = false,
        val gameIcon: String? = null,
        val releaseTime: Long = 0,
        val pvCount: Long = 0,
        val realGameCode: String? = null,
    ) {
        /**
         * Uses the same fallback as the template: realGameCode when it is non-null, else gameCode.
         */
        fun getAvailableGameCode() = realGameCode ?: gameCode
    }
}
