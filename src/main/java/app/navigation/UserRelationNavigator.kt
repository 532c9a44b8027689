package app.navigation

import androidx.fragment.app.Fragment

object UserRelationNavigator {

    fun openUserProfile(fragment: Fragment, userId: String, source: String) {
        UserFansNavigator.openUserProfile(fragment, userId, source)
    }
}
