/*
 * A launch step that clears the invite info on the launch parameters by setting both values to
 * null.
 */
package app.launch3

import android.content.Context
import launch.LaunchParams

/**
 * 清除邀请信息步骤
 *
 * 职责：
 * 1. 清除邀请相关的信息
 */
class ClearRoomInfoStep : ProcessStep {

    override suspend fun process(context: Context, launch: LaunchParams) {
        // 清除邀请信息
        launch.setInviteInfo(null, null)
    }
}
