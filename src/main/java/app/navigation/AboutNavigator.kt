package app.navigation

import androidx.fragment.app.Fragment
import app.resources.ViewIds

object AboutNavigator {

    /**
     * Opens the about page with no argument bundle.
     */
    fun openAboutPage(fragment: Fragment) {
        NavHelper.navigate(fragment, ViewIds.aboutPage)
    }
}
