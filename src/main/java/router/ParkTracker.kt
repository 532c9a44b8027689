package router

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import app.navigation.NavigationHelper

/**
 * Opens the page (destination id) that the settings give for a legal document.
 */
object ParkTracker {

    fun trackPageJump(fragment: Fragment, @IdRes destinationId: Int) {
        NavigationHelper.navigate(fragment, destinationId)
    }
}
