/*
 * Carries the one navigation argument for the nickname reset screen, writing it into a Bundle
 * under the key oldNickName and reading it back with fromBundle.
 */
package app.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class NickNameResetFragmentArgs(
  val oldNickName: String?
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    putString("oldNickName", this@NickNameResetFragmentArgs.oldNickName)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NickNameResetFragmentArgs {
      bundle.classLoader = NickNameResetFragmentArgs::class.java.classLoader
      val __oldNickName : String?
      if (bundle.containsKey("oldNickName")) {
        __oldNickName = bundle.getString("oldNickName")
      } else {
        throw IllegalArgumentException("Required argument \"oldNickName\" is missing and does not have an android:defaultValue")
      }
      return NickNameResetFragmentArgs(__oldNickName)
    }
  }
}
