/*
 * Carries the account cancellation screen's navigation arguments between a Bundle and a typed
 * object. toBundle writes all three values under the keys code, source and gameId. fromBundle
 * reads them back and throws IllegalArgumentException if any key is absent. Only code must also be
 * non-null; source and gameId may be stored as null, but their keys must still exist.
 */
package app.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountCancellationFragmentArgs(
  val code: String,
  val source: String?,
  val gameId: String?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("code", this.code)
    result.putString("source", this.source)
    result.putString("gameId", this.gameId)
    return result
  }

  companion object {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountCancellationFragmentArgs {
      bundle.setClassLoader(AccountCancellationFragmentArgs::class.java.classLoader)
      val __code : String?
      if (bundle.containsKey("code")) {
        __code = bundle.getString("code")
        // A key that is present but holds null is rejected only for code. It gets a different
        // message from the one for a missing key.
        if(__code == null) {
          throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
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
      // A Bundle made by toBundle always holds all three keys with a non-null code, so it reads
      // back to an equal object.
      return AccountCancellationFragmentArgs(__code, __source, __gameId)
    }
  }
}
