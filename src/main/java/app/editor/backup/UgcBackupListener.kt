/*
 * Callbacks a backup row fires: one for a tap on the row, one for a restore request.
 */
package app.editor.backup

import com.talrotix.gpark.data.model.editor.cloud.UgcBackupInfo

interface UgcBackupListener {
    // 点击云端存档
    fun onItemClick(info: UgcBackupInfo)

    // 点击下载并覆盖
    fun onRestoreClick(info: UgcBackupInfo)
}
