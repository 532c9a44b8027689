package app.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController

/**
 * Navigates by destination id from a fragment, through the NavController of the nav host the
 * fragment sits in. Failures (no controller, unknown destination) are thrown to the caller.
 */
object NavigationHelper {

    fun navigate(
        fragment: Fragment,
        @IdRes destinationId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null,
        extras: Navigator.Extras? = null
    ) {
        fragment.findNavController().navigate(destinationId, args, navOptions, extras)
    }
}
