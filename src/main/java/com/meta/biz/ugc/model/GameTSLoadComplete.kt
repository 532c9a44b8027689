package com.meta.biz.ugc.model

import androidx.annotation.Keep

/**
 * UE 通知 core 游戏的加载结果
 */
@Keep
class GameTSLoadComplete : IMWMsg() {
    var gameId: String = ""

    /**
     * String codes; compare with STATUS_LOAD_SUCCESS or STATUS_LOAD_FAILED, not integers.
     */
    var status: String = "" //1 加载成功, 2 加载失败

    companion object {
        // 游戏加载成功
        const val STATUS_LOAD_SUCCESS = "1"

        // 游戏加载失败
        const val STATUS_LOAD_FAILED = "2"
    }
}
