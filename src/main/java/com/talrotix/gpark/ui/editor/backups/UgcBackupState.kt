/*
 * Keeps the state of the backup list screen: the file and game identifiers taken from the fragment
 * arguments, the async load of backups and the page number.
 */
package com.talrotix.gpark.ui.editor.backups

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.editor.cloud.UgcBackupInfo
import app.viewmodel2.value

data class UgcBackupState(
    val fileId: String,
    val gameIdentity: String,
    val refresh: Async<List<UgcBackupInfo>> = Uninitialized,
    val pageNum: Int = 1,
) : MavericksState {

    constructor(args: UgcBackupFragmentArgs) : this(
        fileId = args.fileId,
        gameIdentity = args.gameIdentity,
    )

    /**
     * Empty whenever refresh yields no value, so callers never see null.
     */
    val items: List<UgcBackupInfo> = refresh.value ?: emptyList()
}
