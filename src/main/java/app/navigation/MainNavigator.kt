package app.navigation

import androidx.fragment.app.Fragment
import app.resources.ViewIds

/**
 * Fixed top-level routes. Each call navigates from the given fragment with no arguments.
 */
object MainNavigator {

    fun openMessageCenter(fragment: Fragment) {
        NavigationHelper.navigate(fragment, ViewIds.MESSAGE_CENTER)
    }

    fun openSearch(fragment: Fragment) {
        NavigationHelper.navigate(fragment, ViewIds.SEARCH)
    }

    fun openSettings(fragment: Fragment) {
        NavigationHelper.navigate(fragment, ViewIds.SETTINGS)
    }
}
