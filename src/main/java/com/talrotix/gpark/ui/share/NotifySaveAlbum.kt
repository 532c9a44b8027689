/*
 * Forwards the album-save success flag and saved URIs to the view model's save-result callback.
 */
package com.talrotix.gpark.ui.share

import android.net.Uri

private fun GlobalShareViewModel.notifySaveAlbum(isSuc: Boolean, saveList: List<Uri>) {
    this.invokeSaveResult(isSuc, saveList)
}
