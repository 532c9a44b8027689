/*
 * Bundles the launch identity, game extras and engine flag, or carries an error built from a
 * throwable; available needs all three to pass, and toLaunchMap exposes the two beans under fixed
 * keys.
 */
package com.talrotix.gpark.function.mw.bean

import androidx.annotation.Keep

@Keep
data class MWLaunchParams constructor(
    val mgsInfo: MWLaunchMgsInfo,
    val gameExpand: MWLaunchGameExpand,
    val engineAvailable: Boolean = false,
    val error: String = "",
    val ex: Throwable? = null
) {

    fun available(): Boolean {
        return engineAvailable && mgsInfo.available() && gameExpand.available()
    }

    companion object {
        private const val MGS_INFO = "mgsInfo"
        private const val DEVELOPER_INFO = "developer"
        private const val GAME_INFO = "gameInfo"
        fun fromThrowable(e: Throwable): MWLaunchParams {
            return MWLaunchParams(
                MWLaunchMgsInfo(),
                MWLaunchGameExpand(),
                error = e.message.toString(),
                ex = e
            )
        }
    }

    fun isError(): Boolean {
        return error.isNotEmpty() || ex != null
    }

    fun toLaunchMap(): Map<String, Any> {
        return mapOf(MGS_INFO to mgsInfo, GAME_INFO to gameExpand)
    }
}
