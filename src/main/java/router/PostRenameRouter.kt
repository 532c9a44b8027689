package router

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * After the name and age are saved, the page that asked for them is shown again.
 */
object PostRenameRouter {

    fun navigate(fragment: Fragment) {
        fragment.findNavController().navigateUp()
    }
}
