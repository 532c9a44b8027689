/*
 * Adds one backup row to an EpoxyController with the id "UgcBackup-" plus the archive id, for
 * example "UgcBackup-42".
 */
package app.editor.backup

import com.airbnb.epoxy.EpoxyController
import com.talrotix.gpark.data.model.editor.cloud.UgcBackupInfo

/**
 * 添加存档item
 * @param info UgcBackupInfo
 */
fun EpoxyController.addUgcBackupItem(info: UgcBackupInfo, listener: UgcBackupListener) {
    add(
        UgcBackupItem(info, listener)
            .id("UgcBackup-${info.archiveId}")
    )
}
