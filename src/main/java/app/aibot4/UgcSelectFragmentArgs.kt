/*
 * Holds one required navigation argument, the string data, and moves it to and from a Bundle under
 * the key "data". Equality and hashing depend only on that string.
 */
package app.aibot4

import android.os.Bundle
import androidx.navigation.NavArgs

internal class UgcSelectFragmentArgs(val data: String) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("data", this.data)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as UgcSelectFragmentArgs

    if (data != other.data) return false

    return true
  }

  override fun hashCode(): Int {
    var result = data.hashCode()
    return result
  }

  override fun toString(): String {
    return "AIBotUGCSelectFragmentArgs(" +
        "data=" + data +
        ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UgcSelectFragmentArgs {
      bundle.classLoader = UgcSelectFragmentArgs::class.java.classLoader
      val __data : String?
      if (bundle.containsKey("data")) {
        __data = bundle.getString("data")
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return UgcSelectFragmentArgs(__data)
    }
  }
}
