package app.dialogmanager

import androidx.fragment.app.Fragment
import dialogmanager.ConfigRepository

/** What a queued dialog is processed with: itself, the page fragment and the page's scene. */
data class DialogRequest(val dialog: DialogScene, val fragment: Fragment, val scene: ConfigRepository)
