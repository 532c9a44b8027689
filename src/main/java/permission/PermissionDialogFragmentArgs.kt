package permission

import android.os.Bundle

/** The permissions PermissionDialogFragment asks the system for. */
data class PermissionDialogFragmentArgs(val permissions: Array<String>) {

    fun toBundle(): Bundle = Bundle().apply { putStringArray("permissions", permissions) }

    companion object {
        fun fromBundle(bundle: Bundle?): PermissionDialogFragmentArgs =
            PermissionDialogFragmentArgs(bundle?.getStringArray("permissions") ?: emptyArray())
    }
}
