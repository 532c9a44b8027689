package app.handler

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.ids.PandoraEnv

/**
 * Network classification for the active connection. Returns one of these
 * normalized strings:
 * "2G" | "3G" | "4G" | "5G" | "wifi" | null
 */
internal object NetworkTypes {
    /**
     * The deprecated activeNetworkInfo and TYPE_* API is used. The permission check comes first
     * because that API requires ACCESS_NETWORK_STATE.
     */
    @Suppress("DEPRECATION")
    fun networkType(context: Context): String? {
        // Skip when the network state permission is not granted
      if (ContextCompat.checkSelfPermission(
          context,
          Manifest.permission.ACCESS_NETWORK_STATE,
        ) != PackageManager.PERMISSION_GRANTED
      ) return null


      val mgr = PandoraEnv.requireContext().getSystemService(
        Context.CONNECTIVITY_SERVICE,
      ) as ConnectivityManager

      // This is null when there is no default network. A network that is still connecting counts
      // as no connection.
      val info = mgr.activeNetworkInfo
      if (info == null || !info.isConnected) return null

      return when (info.type) {
        ConnectivityManager.TYPE_WIFI -> "wifi"
        // An unrecognised mobile subtype maps to null, so a cellular link can still return null.
        ConnectivityManager.TYPE_MOBILE -> generationOf(info.subtype)
        else -> null // other transports are not classified
      }
    }

    /**
     * Maps a TelephonyManager network type to a generation label. Unknown values, including
     * NETWORK_TYPE_UNKNOWN, give null.
     */
    fun generationOf(subtype: Int): String? = when (subtype) {
        // 2G
        TelephonyManager.NETWORK_TYPE_GPRS,
        TelephonyManager.NETWORK_TYPE_EDGE,
        TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_1xRTT,
        TelephonyManager.NETWORK_TYPE_IDEN,
        TelephonyManager.NETWORK_TYPE_GSM,
        -> "2G"

        // 3G
        TelephonyManager.NETWORK_TYPE_UMTS,
        TelephonyManager.NETWORK_TYPE_HSDPA,
        TelephonyManager.NETWORK_TYPE_HSUPA,
        TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_EVDO_0,
        TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_EVDO_B,
        TelephonyManager.NETWORK_TYPE_EHRPD,
        TelephonyManager.NETWORK_TYPE_HSPAP,
        TelephonyManager.NETWORK_TYPE_TD_SCDMA,
        -> "3G"

        // 4G
        TelephonyManager.NETWORK_TYPE_LTE -> "4G" // LTE (13)
        18, 19 -> "4G" // IWLAN (18) and 19 are treated as 4G

        // 5G
        TelephonyManager.NETWORK_TYPE_NR -> "5G" // NR (20)

        else -> null
    }
}
