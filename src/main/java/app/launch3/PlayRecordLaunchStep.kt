/*
 * A launch step that only records a play for the game id and launch mode.
 */
package app.launch3

import android.content.Context
import app.startup2.GamePlayRecorder
import launch.LaunchParams

class PlayRecordLaunchStep : LaunchStep {

    override suspend fun launch2(context: Context, request: LaunchParams) {
        GamePlayRecorder.recordPlay(request.gameId, request.launchMode, context)
    }
}
