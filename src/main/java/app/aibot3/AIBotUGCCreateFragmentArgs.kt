/*
 * Carries the single required navigation argument, gender: toBundle writes it under the key
 * "gender" and fromBundle reads it back, so both must use the same key.
 */
package app.aibot3

import android.os.Bundle
import androidx.navigation.NavArgs

data class AIBotUGCCreateFragmentArgs(val gender: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("gender", this.gender)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AIBotUGCCreateFragmentArgs {
            bundle.classLoader = AIBotUGCCreateFragmentArgs::class.java.classLoader
            // A missing key and a stored null both throw, so a caller must always supply a
            // non-null gender string.
            val gender = if (bundle.containsKey("gender")) {
                val genderValue = bundle.getString("gender")
                requireNotNull(genderValue) { "Argument \"gender\" is marked as non-null but was passed a null value." }
            } else {
                throw IllegalArgumentException("Required argument \"gender\" is missing and does not have an android:defaultValue")
            }
            return AIBotUGCCreateFragmentArgs(gender)
        }
    }
}
