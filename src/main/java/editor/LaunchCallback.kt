package editor

import com.talrotix.gpark.data.model.GameDetailInfo

/**
 * onLaunchResult takes only non-null values, while LaunchOverResult fields may be null.
 */
interface LaunchCallback {
    fun onLaunchResult(gameDetailInfo: GameDetailInfo, id: String, path: String, msg: String)
    fun onLaunchOver(result: LaunchOverResult)
}
