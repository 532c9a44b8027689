package router

import android.net.Uri
import androidx.fragment.app.Fragment
import app.navigation.UriNavigator
import app.navigation.UserFansNavigator
import app.navigation.WebViewNavActions

object CommunityRouter {

    fun toProfile(fragment: Fragment, uuid: String, source: String, isClose: Boolean = false) {
        UserFansNavigator.openUserProfile(fragment, uuid, source, isClose)
    }

    /**
     * A web link opens in the in-app web page; any other link (gpark:// and the like) is routed as
     * a deep link or handed to the system.
     */
    fun handleLink(fragment: Fragment, url: String, source: String) {
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return
        if (uri.scheme == "http" || uri.scheme == "https") {
            WebViewNavActions.openWebPage(null, fragment, url = url)
        } else {
            UriNavigator.openUri(fragment, uri, source)
        }
    }
}
