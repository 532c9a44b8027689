package sdk.bridge

import android.content.Context

/** Asks the app store whether a newer version of the app can be installed. */
interface UpdateBridge {
    suspend fun checkUpdateAvailability(context: Context): Boolean
}
