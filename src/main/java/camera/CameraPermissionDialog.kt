package camera

import app.fragment.BaseDialogFragment
import app.lifecycle2.onClick
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.DialogCameraPermissionBinding
import util.Utils

/**
 * Shown when the camera permission was denied: says the camera is needed and offers the app's
 * system settings, where it can be granted, or cancel.
 */
class CameraPermissionDialog : BaseDialogFragment() {

    val binding by LifecycleViewBindingProperty {
        DialogCameraPermissionBinding.inflate(layoutInflater)
    }

    override fun createBinding() = binding

    override fun initView() {
        val permission = getString(R.string.permission_camera)
        binding.textFirst.text = permission
        binding.textSecond.text = getString(R.string.settingsMessage, permission)
        binding.textThird.text = getString(R.string.cancel)
        binding.textFourth.text = getString(R.string.goToSettings)
        binding.textThird.onClick { dismissAllowingStateLoss() }
        binding.textFourth.onClick {
            Utils.openSettings(requireContext())
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {}
}
