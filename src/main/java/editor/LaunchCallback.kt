package editor

import com.talrotix.gpark.data.model.GameDetailInfo

/**
 * onLaunchResult gets what is known when a launch starts; any of it, like LaunchOverResult fields, may be null.
 */
interface LaunchCallback {
    fun onLaunchResult(gameDetailInfo: GameDetailInfo?, id: String?, path: String?, msg: String?)
    fun onLaunchOver(result: LaunchOverResult)
}
