/*
 * Carries the source and gameId navigation arguments for the password change screen, writing both
 * into a Bundle and rebuilding them with fromBundle.
 */
package app.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class PasswordChangeFragmentArgs(
  val source: String?,
  val gameId: String?
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    putString("source", this@PasswordChangeFragmentArgs.source)
    putString("gameId", this@PasswordChangeFragmentArgs.gameId)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PasswordChangeFragmentArgs {
      bundle.classLoader = PasswordChangeFragmentArgs::class.java.classLoader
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
      return PasswordChangeFragmentArgs(__source, __gameId)
    }
  }
}
