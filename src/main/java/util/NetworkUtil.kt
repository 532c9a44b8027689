package util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di.ServiceLocator

/**
 * Whether the device has a network that reaches the internet; without a context, the app's
 * context from the service locator is asked.
 */
object NetworkUtil {

    @JvmStatic
    @JvmOverloads
    fun isNetworkAvailable(context: Context = appContext()): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    @JvmOverloads
    fun isNetworkConnected(context: Context = appContext()): Boolean = isNetworkAvailable(context)

    private fun appContext(): Context = ServiceLocator.get().get()
}
