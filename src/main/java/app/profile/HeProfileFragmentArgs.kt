/*
 * Converts the arguments for another user's profile screen between a navigation Bundle and a typed
 * value. toBundle writes each field under a key equal to its name, and fromBundle reads the same
 * keys back. uuid and from are required: fromBundle throws IllegalArgumentException when either
 * key is missing or holds null. The two flags are optional and become false when their keys are
 * absent.
 */
package app.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class HeProfileFragmentArgs(
    val uuid: String,
    val from: String,
    val checkFollow: Boolean = false,
    val isFromBottom: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("uuid", uuid)
        result.putString("from", from)
        result.putBoolean("checkFollow", checkFollow)
        result.putBoolean("isFromBottom", isFromBottom)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HeProfileFragmentArgs {
            // The class loader is set before any value is read, so values in the Bundle are
            // unpacked with this class's loader.
            bundle.classLoader = HeProfileFragmentArgs::class.java.classLoader
            val __uuid : String?
            if (bundle.containsKey("uuid")) {
                __uuid = bundle.getString("uuid")
                if (__uuid == null) {
                    throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
            val __from : String?
            if (bundle.containsKey("from")) {
                __from = bundle.getString("from")
                if (__from == null) {
                    throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            val __checkFollow : Boolean
            // The presence check keeps the false default explicit, although getBoolean also
            // returns false for a missing key.
            if (bundle.containsKey("checkFollow")) {
                __checkFollow = bundle.getBoolean("checkFollow")
            } else {
                __checkFollow = false
            }
            val __isFromBottom : Boolean
            if (bundle.containsKey("isFromBottom")) {
                __isFromBottom = bundle.getBoolean("isFromBottom")
            } else {
                __isFromBottom = false
            }
            // Example: a Bundle holding only uuid "a" and from "b" gives checkFollow false and
            // isFromBottom false.
            return HeProfileFragmentArgs(__uuid, __from, __checkFollow, __isFromBottom)
        }
    }
}
