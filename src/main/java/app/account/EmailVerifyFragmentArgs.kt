/*
 * Carries the five arguments of the email verification screen and converts them to and from a
 * Bundle under fixed string keys. toBundle writes the scene in whichever form EmailScene supports,
 * Parcelable or Serializable, and fromBundle reads it back under the same key, so the key names in
 * both methods must stay in step. fromBundle requires every key to be present, even for the
 * nullable strings, and throws IllegalArgumentException when one is missing.
 */
package app.account

import android.os.Bundle
import android.os.Parcelable
import com.talrotix.gpark.data.model.account.EmailScene
import androidx.navigation.NavArgs
import java.io.Serializable

data class EmailVerifyFragmentArgs(
    val verifyScene: EmailScene,
    val oldEmailCode: String?,
    val requestResultKey: String?,
    val source: String?,
    val gameId: String?
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test runs on the EmailScene class, not on the value, so one storage form is chosen
        // for every scene. If neither interface is implemented, this throws rather than leaving
        // the scene out.
        if (Parcelable::class.java.isAssignableFrom(EmailScene::class.java)) {
            result.putParcelable("verifyScene", this.verifyScene as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EmailScene::class.java)) {
            result.putSerializable("verifyScene", this.verifyScene as Serializable)
        } else {
            throw UnsupportedOperationException(EmailScene::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null string is still written as a present key holding null. fromBundle only tests
        // containsKey, so it accepts that and restores null.
        result.putString("oldEmailCode", this.oldEmailCode)
        result.putString("requestResultKey", this.requestResultKey)
        result.putString("source", this.source)
        result.putString("gameId", this.gameId)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): EmailVerifyFragmentArgs {
            // The class loader is set before any read so the Bundle can rebuild the EmailScene
            // value with the app's own classes.
            bundle.classLoader = EmailVerifyFragmentArgs::class.java.classLoader
            val __verifyScene : EmailScene?
            if (bundle.containsKey("verifyScene")) {
                if (Parcelable::class.java.isAssignableFrom(EmailScene::class.java) ||
                        Serializable::class.java.isAssignableFrom(EmailScene::class.java)) {
                    // bundle.get returns the value in whichever form was stored, so one cast
                    // covers both Parcelable and Serializable. A key that is present but holds
                    // null is then rejected, because verifyScene is non-null.
                    __verifyScene = bundle.get("verifyScene") as EmailScene?
                    if (__verifyScene == null) {
                        throw IllegalArgumentException("Argument \"verifyScene\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(EmailScene::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"verifyScene\" is missing and does not have an android:defaultValue")
            }
            val __oldEmailCode : String?
            if (bundle.containsKey("oldEmailCode")) {
                // For the string arguments, only a missing key fails; a present null is kept. For
                // example, toBundle with gameId = null round-trips to gameId = null.
                __oldEmailCode = bundle.getString("oldEmailCode")
            } else {
                throw IllegalArgumentException("Required argument \"oldEmailCode\" is missing and does not have an android:defaultValue")
            }
            val __requestResultKey : String?
            if (bundle.containsKey("requestResultKey")) {
                __requestResultKey = bundle.getString("requestResultKey")
            } else {
                throw IllegalArgumentException("Required argument \"requestResultKey\" is missing and does not have an android:defaultValue")
            }
            val __source : String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val __gameId : String?
            if (bundle.containsKey("gameId")) {
                __gameId = bundle.getString("gameId")
            } else {
                throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
            }
            return EmailVerifyFragmentArgs(__verifyScene, __oldEmailCode, __requestResultKey,
                    __source, __gameId)
        }
    }
}
