/*
 * Carries the input dialog's arguments through a Bundle. toBundle writes each field under its
 * property name, and fromBundle reads them back. fromBundle throws IllegalArgumentException when a
 * required key is absent. dimAmount is the only optional key and falls back to 0.0f.
 */
package app.input.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class BasicInputDialogArgs(
    val hint : String?,
    val sendText : String?,
    val requestKey : String,
    val dimAmount : Float = 0.0f
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("hint", hint)
        bundle.putString("sendText", sendText)
        bundle.putFloat("dimAmount", dimAmount)
        bundle.putString("requestKey", requestKey)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BasicInputDialogArgs {
            // Sets the class loader before any reads so that stored values unparcel with this
            // class's loader.
            bundle.classLoader = BasicInputDialogArgs::class.java.classLoader
            if (!bundle.containsKey("hint")) {
                throw IllegalArgumentException("Required argument \"hint\" is missing and does not have an android:defaultValue")
            }
            // The key must exist, but a stored null is accepted, so hint and sendText can come
            // back null.
            val hint = bundle.getString("hint")
            if (!bundle.containsKey("sendText")) {
                throw IllegalArgumentException("Required argument \"sendText\" is missing and does not have an android:defaultValue")
            }
            val sendText = bundle.getString("sendText")
            val dimAmount = if (bundle.containsKey("dimAmount")) bundle.getFloat("dimAmount") else 0.0f
            if (!bundle.containsKey("requestKey")) {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            // requestKey must be present and also non-null, so a key holding null fails here with
            // its own message.
            val requestKey = bundle.getString("requestKey")
                ?: throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
            return BasicInputDialogArgs(hint, sendText, requestKey, dimAmount)
        }
    }
}
