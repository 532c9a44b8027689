package domain

import androidx.fragment.app.Fragment
import app.navigation.ChatSettingNavigator

/** Opens an account page by its name. */
class AccountRepository {

    fun navigateTo(page: String, fragment: Fragment) {
        when (page) {
            "edit_profile" -> ChatSettingNavigator.openEditProfile(fragment)
        }
    }
}
