package router

import androidx.fragment.app.Fragment
import app.navigation.UserFansNavigator

/**
 * An official account is a user; its page is its profile.
 */
object OfficialAccountNavigator {

    fun openOfficialAccount(fragment: Fragment, metaNumber: String, uuid: String?, source: String) {
        if (uuid.isNullOrEmpty()) return
        UserFansNavigator.openUserProfile(fragment, uuid, source)
    }
}
