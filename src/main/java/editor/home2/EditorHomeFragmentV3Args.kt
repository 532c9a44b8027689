/*
 * Holds the navigation arguments for the editor home screen and converts them to and from a
 * Bundle. toBundle writes each field under its own key, and fromBundle reads the same keys back.
 * Both flags default to false, uuid must be present and non-null, and profileArgs is null when its
 * key is absent. The two methods must keep matching key strings so that arguments round-trip.
 */
package editor.home2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class EditorHomeFragmentV3Args(
    val uuid: String,
    val isFromBottom: Boolean,
    val isMe: Boolean,
    val profileArgs: Bundle?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromBottom", this.isFromBottom)
        result.putBoolean("isMe", this.isMe)
        result.putString("uuid", this.uuid)
        // Bundle implements Parcelable, so profileArgs, even when it is null, is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putParcelable("profileArgs", `profileArgs` as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("profileArgs", `profileArgs` as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditorHomeFragmentV3Args {
            // Sets the class loader so that nested parcelled values such as profileArgs can be
            // rebuilt with this app's classes.
            bundle.setClassLoader(EditorHomeFragmentV3Args::class.java.classLoader)
            // If a flag key is missing, the flag falls back to false, so a bundle holding only
            // uuid gives isFromBottom = false and isMe = false.
            val isFromBottom: Boolean =
                if (bundle.containsKey("isFromBottom")) bundle.getBoolean("isFromBottom") else false
            val isMe: Boolean =
                if (bundle.containsKey("isMe")) bundle.getBoolean("isMe") else false
            // uuid has no default, so both a missing key and a key mapped to null throw
            // IllegalArgumentException.
            if (!bundle.containsKey("uuid")) {
                throw java.lang.IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            } else {
                val uuid: String? = bundle.getString("uuid")
                if (uuid == null) {
                    throw java.lang.IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
                } else {
                    val profileArgs: Bundle?
                    if (bundle.containsKey("profileArgs")) {
                        if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) && !Serializable::class.java.isAssignableFrom(
                                Bundle::class.java
                            )
                        ) {
                            throw java.lang.UnsupportedOperationException("${Bundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                        }

                        // The stored value is cast straight to Bundle?, so a stored null stays
                        // null.
                        profileArgs = bundle.get("profileArgs") as Bundle?
                    } else {
                        profileArgs = null as Bundle?
                    }

                    return EditorHomeFragmentV3Args(uuid, isFromBottom, isMe, profileArgs)
                }
            }
        }
    }
}
