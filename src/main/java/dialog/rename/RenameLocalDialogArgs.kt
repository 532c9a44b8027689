/*
 * Holds the three string arguments of the local-rename dialog and rebuilds them from a Bundle
 * through fromBundle, which checks each key in turn and stops at the first bad one. A key must be
 * present and its value non-null, otherwise an IllegalArgumentException names that argument.
 */
package dialog.rename

import android.os.Bundle
import androidx.navigation.NavArgs

data class RenameLocalDialogArgs(
    val requestKey: String,
    val currentName: String,
    val filePath: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RenameLocalDialogArgs {
            // The class loader is set before any read, so values in the bundle are unparcelled
            // with this class's loader.
            bundle.classLoader = RenameLocalDialogArgs::class.java.classLoader
            val __requestKey : String?
            if (bundle.containsKey("requestKey")) {
                __requestKey = bundle.getString("requestKey")
                if (__requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            val __currentName : String?
            if (bundle.containsKey("currentName")) {
                __currentName = bundle.getString("currentName")
                if (__currentName == null) {
                    throw IllegalArgumentException("Argument \"currentName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentName\" is missing and does not have an android:defaultValue")
            }
            val __filePath : String?
            if (bundle.containsKey("filePath")) {
                __filePath = bundle.getString("filePath")
                if (__filePath == null) {
                    throw IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filePath\" is missing and does not have an android:defaultValue")
            }
            // Reached only after all three checks pass, so every value here is non-null.
            return RenameLocalDialogArgs(__requestKey, __currentName, __filePath)
        }
    }
}
