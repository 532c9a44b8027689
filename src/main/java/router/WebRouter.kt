package router

import androidx.fragment.app.Fragment
import app.navigation.WebViewNavActions

object WebRouter {

    fun showWebFragment(
        fragment: Fragment,
        title: String?,
        url: String,
        navVisible: Boolean = true,
        isFullScreen: Boolean = true
    ) {
        WebViewNavActions.openWebPage(null, fragment, title, url, isLayoutMax = isFullScreen, navVisible = navVisible)
    }
}
