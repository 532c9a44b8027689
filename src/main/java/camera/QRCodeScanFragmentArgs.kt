/*
 * Carries the arguments of the QR code scan screen and converts them to and from a Bundle under
 * fixed string keys. toBundle writes each property under its own name and fromBundle reads those
 * same keys back, so the two must change together. The ScanEntry and Bundle values are stored as
 * Parcelable or Serializable, chosen by a type check at runtime. fromBundle throws
 * IllegalArgumentException for any missing key, and for a null value in one of the three non-null
 * arguments.
 */
package camera

import android.os.Bundle
import android.os.Parcelable
import com.talrotix.gpark.data.model.qrcode.ScanEntry
import java.io.Serializable
import androidx.navigation.NavArgs

/**
 * scanResultKey, entry and customData must be non-null; the three String properties may be null,
 * but fromBundle still requires their keys to be present.
 */
data class QRCodeScanFragmentArgs(
    val scanResultKey: String,
    val entry: ScanEntry,
    val customData: Bundle,
    val packageName: String?,
    val gameId: String?,
    val gameType: String?,
) : NavArgs {
    /**
     * Builds a new Bundle each call; the nullable strings are written even when null, which keeps
     * their keys present for fromBundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("scanResultKey", this.scanResultKey)
        // The check runs by reflection at runtime, and Parcelable wins over Serializable; a type
        // that is neither throws here before any Bundle is returned.
        if (android.os.Parcelable::class.java.isAssignableFrom(ScanEntry::class.java)) {
            result.putParcelable("entry", this.entry as android.os.Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(ScanEntry::class.java)) {
            result.putSerializable("entry", this.entry as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(ScanEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // android.os.Bundle implements Parcelable, so this always takes the putParcelable branch.
        if (android.os.Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putParcelable("customData", this.customData as android.os.Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("customData", this.customData as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("packageName", this.packageName)
        result.putString("gameId", this.gameId)
        result.putString("gameType", this.gameType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QRCodeScanFragmentArgs {
            // The class loader is set first so that a parcelled ScanEntry or nested Bundle can be
            // restored with this app's classes.
            bundle.classLoader = QRCodeScanFragmentArgs::class.java.classLoader
            val scanResultKey: String?
            if (bundle.containsKey("scanResultKey")) {
                scanResultKey = bundle.getString("scanResultKey")
                if (scanResultKey == null) {
                    throw IllegalArgumentException("Argument \"scanResultKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scanResultKey\" is missing and does not have an android:defaultValue")
            }
            val entry: ScanEntry?
            if (bundle.containsKey("entry")) {
                if (Parcelable::class.java.isAssignableFrom(ScanEntry::class.java) || Serializable::class.java.isAssignableFrom(
                        ScanEntry::class.java
                    )
                ) {
                    // bundle.get returns the stored object whether it was put as Parcelable or
                    // Serializable; a value of another type under this key fails at the cast with
                    // ClassCastException.
                    entry = bundle.get("entry") as ScanEntry?
                    if (entry == null) {
                        throw IllegalArgumentException("Argument \"entry\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ScanEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entry\" is missing and does not have an android:defaultValue")
            }
            val customData: Bundle?
            if (bundle.containsKey("customData")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)
                    || Serializable::class.java.isAssignableFrom(Bundle::class.java)
                ) {
                    customData = bundle.get("customData") as Bundle?
                    if (customData == null) {
                        throw IllegalArgumentException("Argument \"customData\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customData\" is missing and does not have an android:defaultValue")
            }
            // For the nullable strings only the key is checked: a bundle mapping gameId to null
            // yields gameId = null, while a bundle with no gameId key throws
            // IllegalArgumentException.
            val packageName: String?
            if (bundle.containsKey("packageName")) {
                packageName = bundle.getString("packageName")
            } else {
                throw IllegalArgumentException("Required argument \"packageName\" is missing and does not have an android:defaultValue")
            }
            val gameId: String?
            if (bundle.containsKey("gameId")) {
                gameId = bundle.getString("gameId")
            } else {
                throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
            }
            val gameType: String?
            if (bundle.containsKey("gameType")) {
                gameType = bundle.getString("gameType")
            } else {
                throw IllegalArgumentException("Required argument \"gameType\" is missing and does not have an android:defaultValue")
            }
            return QRCodeScanFragmentArgs(scanResultKey, entry, customData, packageName, gameId, gameType)
        }
    }
}
