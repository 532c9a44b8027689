/*
 * Ends a loading step as a suspend action, optionally showing a toast and hiding the overlay, then
 * maybe opening the backup build screen.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import com.talrotix.gpark.function.pandora.PandoraToggle
import app.lifecycle2.showToastText
import kotlinx.coroutines.CoroutineScope
import app.resources.ResourceIds
import app.navigation.UgcRouter

class UgcGameDetailHideLoadingAction(
    private val keepLoading: Boolean,
    private val fragment: UgcGameDetailFragment,
    private val toast: String?,
    private val backup: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!keepLoading) {
            // A null toast falls back to the default toast string resource.
            fragment.showToastText(toast ?: fragment.getString(ResourceIds.defaultToastText))
            fragment.overlay.hide()
        }
        // Checked independently of keepLoading: both the backup argument and the PandoraToggle
        // flag must be true.
        if (backup && PandoraToggle.isUgcBackup) {
            UgcRouter.openBackupBuild(fragment, 1)
        }
    }
}
