/*
 * Carries the image preview dialog's navigation arguments. toBundle writes the five values under
 * fixed keys, and fromBundle reads them back and throws IllegalArgumentException for any missing
 * key.
 */
package imgpreview

import android.os.Bundle
import androidx.navigation.NavArgs

data class ImgPreDialogFragmentArgs(
  val imgUrls: Array<String>,
  val position: Int,
  val showSave: Boolean,
  val imgAction: String?,
  val from: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    // These keys must match the ones fromBundle reads, or the round trip throws.
    val result = Bundle()
    result.putStringArray("imgUrls", this.imgUrls)
    result.putInt("position", this.position)
    result.putBoolean("showSave", this.showSave)
    result.putString("imgAction", this.imgAction)
    result.putString("from", this.from)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ImgPreDialogFragmentArgs {
      bundle.classLoader = ImgPreDialogFragmentArgs::class.java.classLoader
      val __imgUrls : Array<String>?
      if (bundle.containsKey("imgUrls")) {
        __imgUrls = bundle.getStringArray("imgUrls")
        if (__imgUrls == null) {
          throw IllegalArgumentException("Argument \"imgUrls\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imgUrls\" is missing and does not have an android:defaultValue")
      }
      val __position : Int
      // The key is checked first because getInt would otherwise return 0 for an absent key without
      // any error.
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      val __showSave : Boolean
      if (bundle.containsKey("showSave")) {
        __showSave = bundle.getBoolean("showSave")
      } else {
        throw IllegalArgumentException("Required argument \"showSave\" is missing and does not have an android:defaultValue")
      }
      val __imgAction : String?
      if (bundle.containsKey("imgAction")) {
        __imgAction = bundle.getString("imgAction")
      } else {
        throw IllegalArgumentException("Required argument \"imgAction\" is missing and does not have an android:defaultValue")
      }
      val __from : String?
      if (bundle.containsKey("from")) {
        __from = bundle.getString("from")
        if (__from == null) {
          throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
      }
      return ImgPreDialogFragmentArgs(__imgUrls, __position, __showSave, __imgAction, __from)
    }
  }
}
