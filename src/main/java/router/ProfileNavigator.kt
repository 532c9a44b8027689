package router

import androidx.fragment.app.Fragment
import app.navigation.UserFansNavigator

object ProfileNavigator {

    fun openUserProfile(fragment: Fragment, uuid: String, source: String, isClose: Boolean = false) {
        UserFansNavigator.openUserProfile(fragment, uuid, source, isClose)
    }
}
