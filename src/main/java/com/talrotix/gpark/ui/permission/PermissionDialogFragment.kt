package com.talrotix.gpark.ui.permission

import android.view.Gravity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import app.fragment.BaseDialogFragment
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.databinding.DialogFragmentPermissionBinding
import permission.PermissionDialogFragmentArgs

/**
 * Asks the system for the permissions in its args and hands back, under
 * PermissionDialogFragment_REQUEST_KEY_PERMISSION, whether all were granted.
 */
class PermissionDialogFragment : BaseDialogFragment() {

    val binding: DialogFragmentPermissionBinding by LifecycleViewBindingProperty {
        DialogFragmentPermissionBinding.inflate(layoutInflater)
    }

    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val granted = result.isNotEmpty() && result.values.all { it }
        parentFragmentManager.setFragmentResult(REQUEST_KEY_PERMISSION, bundleOf(KEY_PERMISSION_RESULT to granted))
        dismissAllowingStateLoss()
    }

    override fun createBinding() = binding

    override fun getGravity(): Int = Gravity.CENTER

    override fun getDimAmount(): Float = 0.0f

    override fun initView() {
    }

    override fun initData() {
        val permissions = PermissionDialogFragmentArgs.fromBundle(requireArguments()).permissions
        launcher.launch(permissions)
    }

    companion object {
        const val REQUEST_KEY_PERMISSION = "PermissionDialogFragment_REQUEST_KEY_PERMISSION"
        const val KEY_PERMISSION_RESULT = "KEY_PERMISSION_RESULT"
    }
}
