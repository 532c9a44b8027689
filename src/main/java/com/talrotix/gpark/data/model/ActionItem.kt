package com.talrotix.gpark.data.model

/**
 * A developer list row that runs an action on this page; actionId says which.
 */
data class ActionItem(
    val name: String,
    val actionId: Int,
) : DeveloperItem(DevItemType.Action) {

    /** The row that exports the leak-detect files. */
    val isExportLeakFile: Boolean
        get() = actionId == ACTION_EXPORT_LEAK_FILE

    companion object {
        const val ACTION_EXPORT_LEAK_FILE = 1
    }
}
