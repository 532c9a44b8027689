package permission

import android.os.Bundle
import androidx.navigation.NavArgs

data class PermissionDialogFragmentArgs(
    val permissions: Array<String>,
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putStringArray("permissions", permissions)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PermissionDialogFragmentArgs {
            bundle.classLoader = PermissionDialogFragmentArgs::class.java.classLoader
            return PermissionDialogFragmentArgs(
                permissions = bundle.getStringArray("permissions")
                    ?: throw IllegalArgumentException("Required argument \"permissions\" is missing and does not have an android:defaultValue")
            )
        }
    }
}
