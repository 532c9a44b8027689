package com.talrotix.gpark.ui.permission

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import permission.PermissionDialogFragmentArgs

/**
 * Asks the system for the permissions in its arguments and hands back, under
 * "PermissionDialogFragment_REQUEST_KEY_PERMISSION", whether all were granted
 * ("KEY_PERMISSION_RESULT").
 */
class PermissionDialogFragment : DialogFragment() {

    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val granted = result.values.all { it }
        parentFragmentManager.setFragmentResult(
            "PermissionDialogFragment_REQUEST_KEY_PERMISSION",
            bundleOf("KEY_PERMISSION_RESULT" to granted)
        )
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = false
        if (savedInstanceState == null) launcher.launch(PermissionDialogFragmentArgs.fromBundle(arguments).permissions)
    }
}
