/*
 * Bundles a launch outcome: the success flag, an optional Throwable and the needGoMineLocal flag,
 * with the other details nullable.
 */
package editor

import com.talrotix.gpark.data.model.GameDetailInfo

data class LaunchOverResult(
    val gameInfo: GameDetailInfo?,
    val id: String?,
    val path: String?,
    val msg: String?,
    val launchSuccess: Boolean,
    val e: Throwable?,
    val needGoMineLocal: Boolean
)
