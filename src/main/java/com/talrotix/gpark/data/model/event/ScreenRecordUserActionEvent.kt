/*
 * Carries one screen-recording action code from the constants below, plus a mutable end-dialog
 * flag that starts true.
 */
package com.talrotix.gpark.data.model.event

class ScreenRecordUserActionEvent(
    val action: Int,
) {
    var showEndDialog: Boolean = true

    companion object {
        // 开始录屏
        const val ACTION_START_RECORD = 1

        // 结束录屏
        const val ACTION_STOP_RECORD = 2

        // 打开录屏音频
        const val ACTION_OPEN_AUDIO = 3

        // 关闭录屏音频
        const val ACTION_CLOSE_AUDIO = 4
    }
}
