/*
 * Converts the account setting screen's navigation arguments to and from a Bundle under the keys
 * source and gameId. Either value may be null. fromBundle still throws IllegalArgumentException
 * when a key is absent, so a Bundle built elsewhere must put both keys even when their values are
 * null.
 */
package app.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountSettingFragmentArgs(
  val source: String?,
  val gameId: String?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("source", this.source)
    result.putString("gameId", this.gameId)
    return result
  }

  companion object {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountSettingFragmentArgs {
      bundle.setClassLoader(AccountSettingFragmentArgs::class.java.classLoader)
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
      // A Bundle from toBundle always contains both keys, so it reads back to an equal object.
      return AccountSettingFragmentArgs(__source, __gameId)
    }
  }
}
