package router

import androidx.fragment.app.Fragment
import app.navigation.UserFansNavigator

object HomePageRouter {

    fun openHomePage(fragment: Fragment, uuid: String, source: String) {
        UserFansNavigator.openUserProfile(fragment, uuid, source)
    }
}
