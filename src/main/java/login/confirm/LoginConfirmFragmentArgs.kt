/*
 * Carries a nullable single-sign-on login request as a Navigation argument, packing it into a
 * Bundle under the "ssoLoginRequest" key and reading it back. toBundle and fromBundle must use the
 * same key, and both choose Parcelable or Serializable handling by checking the SsoLoginRequest
 * class at runtime.
 */
package login.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talrotix.gpark.data.model.SsoLoginRequest
import java.io.Serializable

data class LoginConfirmFragmentArgs(
    val ssoLoginRequest: SsoLoginRequest?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        when {
            // Parcelable is checked first, so a type that implements both interfaces is stored as
            // Parcelable.
            Parcelable::class.java.isAssignableFrom(SsoLoginRequest::class.java) ->
                result.putParcelable("ssoLoginRequest", this.ssoLoginRequest as Parcelable?)
            Serializable::class.java.isAssignableFrom(SsoLoginRequest::class.java) ->
                result.putSerializable("ssoLoginRequest", this.ssoLoginRequest as Serializable?)
            else -> throw UnsupportedOperationException(
                SsoLoginRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginConfirmFragmentArgs {
            // The class loader is set so the stored request object can be unmarshalled.
            bundle.classLoader = LoginConfirmFragmentArgs::class.java.classLoader
            // The key must be present even when its value is null, and a stored null yields a null
            // ssoLoginRequest.
            if (!bundle.containsKey("ssoLoginRequest")) {
                throw IllegalArgumentException("Required argument \"ssoLoginRequest\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(SsoLoginRequest::class.java) &&
                !Serializable::class.java.isAssignableFrom(SsoLoginRequest::class.java)
            ) {
                throw UnsupportedOperationException(
                    SsoLoginRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Bundle.get reads either storage form, and the cast restores the request type.
            return LoginConfirmFragmentArgs(bundle.get("ssoLoginRequest") as SsoLoginRequest?)
        }
    }
}
