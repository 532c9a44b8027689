/*
 * Describes a developer on/off item whose onChanged callback receives the new value; type picks
 * normal handling or an event dialog.
 */
package com.talrotix.gpark.data.model

/**
 * Its itemType is the ordinal of BooleanSelect.
 */
data class BooleanSelectConfigItem(
    val name: String,
    val isTrue: Boolean,
    val type: Int = NORMAL,//0:普通 2:事件(特殊处理弹窗)
    val enable: Boolean = true,
    val onChanged: (Boolean) -> Unit
) : DeveloperItem(DevItemType.BooleanSelect) {
    companion object {
        const val NORMAL = 0//普通选择
        const val SHOW_EVENT_DIALOG = 2//事件选择:显示事件弹窗
    }
}
