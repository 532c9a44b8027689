package app.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * Navigation for deep links of action "navigate": the destination is named by the link, so it is
 * opened from whatever fragment the link reached; without one nothing opens.
 */
object BasicNavigator {

    fun navigate(fragment: Fragment?, @IdRes destinationId: Int, args: Bundle?): Boolean {
        if (fragment == null || !fragment.isAdded) return false
        NavigationHelper.navigate(fragment, destinationId, args)
        return true
    }
}
