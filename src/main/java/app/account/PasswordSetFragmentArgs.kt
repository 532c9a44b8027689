/*
 * Carries the email, code, source and gameId navigation arguments for the password set screen,
 * writing all four into a Bundle and rebuilding them with fromBundle. Reading checks the keys in
 * that order and throws IllegalArgumentException at the first one that is missing.
 */
package app.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class PasswordSetFragmentArgs(
  val email: String,
  val code: String,
  val source: String?,
  val gameId: String?
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    putString("email", this@PasswordSetFragmentArgs.email)
    putString("code", this@PasswordSetFragmentArgs.code)
    putString("source", this@PasswordSetFragmentArgs.source)
    putString("gameId", this@PasswordSetFragmentArgs.gameId)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PasswordSetFragmentArgs {
      bundle.classLoader = PasswordSetFragmentArgs::class.java.classLoader
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
        // email and code are non-null properties, so a key present with a null value is rejected
        // here rather than passed to the constructor.
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      val __code : String?
      if (bundle.containsKey("code")) {
        __code = bundle.getString("code")
        if (__code == null) {
          throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
      }
      // source and gameId follow a looser rule: the key must exist, but a null value is kept.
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
      return PasswordSetFragmentArgs(__email, __code, __source, __gameId)
    }
  }
}
