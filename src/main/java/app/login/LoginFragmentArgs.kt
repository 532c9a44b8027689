/*
 * Converts the login screen's navigation arguments to and from a Bundle under fixed string keys.
 * toBundle writes all five fields, and fromBundle reads them back into a new LoginFragmentArgs. A
 * missing source or gid key makes fromBundle throw. Missing optional keys fall back to false for
 * the two flags and null for continueAccountInfo. ContinueAccountInfo is stored as Parcelable or
 * as Serializable, chosen at runtime by checking which of the two its class implements.
 */
package app.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talrotix.gpark.data.model.user.ContinueAccountInfo
import java.io.Serializable

data class LoginFragmentArgs(
    val source: String?,
    val gid: String?,
    val onlyLogin: Boolean = false,
    val continueAccountInfo: ContinueAccountInfo? = null,
    val successToMain: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)
        result.putString("gid", this.gid)
        result.putBoolean("onlyLogin", this.onlyLogin)
        // Parcelable is checked first, so a class implementing both is stored as Parcelable. If it
        // implements neither, the key is never written and fromBundle later reads
        // continueAccountInfo as null.
        if (Parcelable::class.java.isAssignableFrom(ContinueAccountInfo::class.java)) {
            result.putParcelable("continueAccountInfo", this.continueAccountInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ContinueAccountInfo::class.java)) {
            result.putSerializable(
                "continueAccountInfo",
                this.continueAccountInfo as Serializable?
            )
        }
        result.putBoolean("successToMain", this.successToMain)
        return result

    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {

            // The bundle unparcels ContinueAccountInfo with this class loader, so the app's own
            // classes can be resolved.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader

            // Only the key has to exist; its value may be null, because putString with a null
            // value still creates the key.
            val source: String?
            if (bundle.containsKey("source")) {
                source = bundle.getString("source")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }

            val gid: String?
            if (bundle.containsKey("gid")) {
                gid = bundle.getString("gid")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"gid\" is missing and does not have an android:defaultValue")
            }

            var onlyLogin: Boolean

            if (bundle.containsKey("onlyLogin")) {
                onlyLogin = bundle.getBoolean("onlyLogin")
            } else {
                onlyLogin = false
            }
            val continueAccountInfo: ContinueAccountInfo?
            if (bundle.containsKey("continueAccountInfo")) {
                // This check matches the one in toBundle. If the class implements neither
                // interface, a present key throws instead of being cast.
                if (Parcelable::class.java.isAssignableFrom(ContinueAccountInfo::class.java) || Serializable::class.java.isAssignableFrom(
                        ContinueAccountInfo::class.java
                    )
                ) {
                    // bundle.get returns whatever object was stored, so a key that holds null
                    // gives null.
                    continueAccountInfo =
                        bundle.get("continueAccountInfo") as ContinueAccountInfo?
                } else {
                    throw java.lang.UnsupportedOperationException(
                        ContinueAccountInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                continueAccountInfo = null
            }
            val successToMain: Boolean
            // Like onlyLogin, a missing key means false rather than an error.
            successToMain = if (bundle.containsKey("successToMain")) {
                bundle.getBoolean("successToMain")
            } else {
                false
            }
            return LoginFragmentArgs(
                source,
                gid,
                onlyLogin,
                continueAccountInfo,
                successToMain
            )
        }
    }
}
