/*
 * Moves the given fragment to the about page destination, passing no arguments.
 */
package app.navigation

import androidx.fragment.app.Fragment
import com.talrotix.gpark.R

object AboutNavigator {

    fun openAboutPage(fragment: Fragment) {
        NavigationHelper.navigate(fragment, R.id.aboutPage)
    }
}
