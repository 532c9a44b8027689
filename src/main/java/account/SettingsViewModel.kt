package account

import android.os.Bundle
import androidx.navigation.NavArgs

/** The information page's arguments: whether a signed-in user opened it (then back may leave it). */
data class SettingsViewModel(val loggedIn: Boolean = false) : NavArgs {

    fun isLoggedIn(): Boolean = loggedIn

    fun toBundle(): Bundle = Bundle().apply { putBoolean("isLoggedIn", loggedIn) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsViewModel =
            SettingsViewModel(bundle.getBoolean("isLoggedIn", false))
    }
}
