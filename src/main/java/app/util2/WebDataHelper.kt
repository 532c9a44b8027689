package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di.ServiceLocator
import mgs.interactor.AccountStore
import util.NetworkUtil

/**
 * The checks screens make before a request: whether the device is online (and on which kind of
 * network) and whether a user is signed in, from the session in AccountStore.
 */
object WebDataHelper {

    fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable()

    fun isNetworkConnected(): Boolean = NetworkUtil.isNetworkConnected()

    /** "wifi", "cellular", "ethernet", "other", or "none" when offline. */
    fun getNetworkType(): String {
        val manager = ServiceLocator.get().get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val caps = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    /** A session exists (a visitor's included). */
    fun isLogin(): Boolean = ServiceLocator.get().get<AccountStore>().isLogin()

    /** Signed in with an account, not as a visitor. */
    fun isLoggedIn(): Boolean = ServiceLocator.get().get<AccountStore>().isLoggedIn()

    /** This app is the overseas edition (as the MGS host config says). */
    fun isOverseas(): Boolean = true
}
