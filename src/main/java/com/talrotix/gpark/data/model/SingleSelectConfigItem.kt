/*
 * Single-choice developer setting: a label, the current text, the options, a bit mask of follow-up
 * actions, and a callback that receives the chosen text.
 */
package com.talrotix.gpark.data.model

/**
 *@description 设置项的单选界面
 */
data class SingleSelectConfigItem(val name: String,
                                  val curSelectTxt: String,
                                  val selectItems: List<String>,
                                  val action: Int = ACTION_NONE,
                                  val onChanged: (selectTxt: String) -> Unit): DeveloperItem(DevItemType.SingleSelect) {

    /**
     * Bit test: for action 6 (CLEAR_USER or RESTART), 6 and 2 equals 2, so this returns true;
     * isRestart does the same check on bit 4.
     */
    fun isClearUser(): Boolean {
        return action and ACTION_CLEAR_USER == ACTION_CLEAR_USER
    }

    fun isRestart(): Boolean {
        return action and ACTION_RESTART == ACTION_RESTART
    }

    companion object {
        const val ACTION_NONE: Int = 1
        //切换后需要清空用户数据
        const val ACTION_CLEAR_USER: Int = 2
        //切换后需要重启应用
        const val ACTION_RESTART: Int = 4
    }
}
