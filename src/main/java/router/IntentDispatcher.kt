package router

import androidx.fragment.app.Fragment
import app.navigation.UserFansNavigator

object IntentDispatcher {

    fun kolProfile(from: Fragment, userId: String, jumpFrom: String) {
        UserFansNavigator.openUserProfile(from, userId, jumpFrom)
    }
}
