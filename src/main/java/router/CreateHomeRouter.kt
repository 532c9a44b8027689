package router

import androidx.fragment.app.Fragment
import app.navigation.UgcRouter

/**
 * A new home is built like any creation, from the creation page.
 */
object CreateHomeRouter {

    fun open(fragment: Fragment) {
        UgcRouter.openUgcBuild(fragment, from = "choose_main_home")
    }
}
