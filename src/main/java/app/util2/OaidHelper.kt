package app.util2

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

object OaidHelper {

    /**
     * The device's advertising id (Google Play services), null where it can't be read: off the
     * Play services, limited, or asked on the main thread.
     */
    fun getOaid(context: Context): String? = runCatching {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id
    }.getOrNull()
}
