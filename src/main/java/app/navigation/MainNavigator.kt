/*
 * Opens the message center, search and settings screens by destination id through
 * NavigationHelper.
 */
package app.navigation

import androidx.fragment.app.Fragment
import app.mine.SettingFragmentArgs
import com.talrotix.gpark.R

object MainNavigator {

    fun openMessageCenter(fragment: Fragment) {
        NavigationHelper.navigate(fragment, R.id.MESSAGE_CENTER)
    }

    fun openSearch(fragment: Fragment) {
        NavigationHelper.navigate(fragment, R.id.SEARCH)
    }

    fun openSettings(fragment: Fragment) {
        // Settings opens with both args fields null.
        NavigationHelper.navigate(fragment, R.id.SETTINGS, SettingFragmentArgs(null, null).toBundle())
    }
}
