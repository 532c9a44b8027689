/*
 * Models the stages of loading a game as a sealed hierarchy, so a when over GameLoadState can be
 * exhaustive: singletons for fixed stages, data classes for stages that carry a game id or
 * progress, and a nested sealed LoadFailed family.
 */
package com.talrotix.gpark.data.model.editor

/**
 * 游戏装载状态
 */
sealed interface GameLoadState {

    object Unknown : GameLoadState

    object Start : GameLoadState

    object Loading : GameLoadState

    object LoadSuccess : GameLoadState

    /**
     * The only state that carries the game id.
     */
    data class Prepared(val gameId: String) : GameLoadState

    // 通知进度更新
    data class LoadingProgressUpdated(
        val progress: Float,
        val message: String
    ) : GameLoadState


    /**
     * Every failure exposes code and message; only GameLoadInternalFailed adds internal error
     * details.
     */
    sealed interface LoadFailed : GameLoadState {
        /**
         * 外部错误码
         */
        val code: Int
        val message: String


        // 配置拉取失败
        data class GameConfigLoadFailed(
            override val code: Int,
            override val message: String
        ) : LoadFailed


        // 引擎装载失败
        data class EngineLoadFailed(
            override val code: Int,
            override val message: String
        ) : LoadFailed


        // 游戏装载失败
        data class GameLoadFailed(
            override val code: Int,
            override val message: String
        ) : LoadFailed


        // 游戏装载失败
        data class GameLoadInternalFailed(
            override val code: Int,
            override val message: String,
            val internalErrorCode: String,
            val internalErrorMessage: String
        ) : LoadFailed
    }
}
