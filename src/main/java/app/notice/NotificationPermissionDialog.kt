package app.notice

import android.view.Gravity
import androidx.fragment.app.Fragment
import app.fragment.BaseDialogFragment
import app.lifecycle2.setOnClick
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.databinding.DialogFragmentAppNotificationBinding
import com.talrotix.gpark.ui.dialog.ConfirmDialog

/**
 * The notification prompt with its own artwork: a tap on the action asks for the permission
 * (positive); closing it otherwise is negative. The result callback gets the ConfirmDialog action.
 */
class NotificationPermissionDialog : BaseDialogFragment() {

    val binding: DialogFragmentAppNotificationBinding by LifecycleViewBindingProperty {
        DialogFragmentAppNotificationBinding.inflate(layoutInflater)
    }

    private var builder: Builder? = null
    private var action = ConfirmDialog.ACTION_CANCEL

    override fun createBinding() = binding

    override fun getGravity(): Int = Gravity.CENTER

    override fun isCancelable2(): Boolean = builder?.cancelable ?: true

    override fun isCanceledOnTouchOutside(): Boolean = builder?.canceledOnTouchOutside ?: true

    override fun initView() {
        if (builder == null) dismissAllowingStateLoss()
        binding.actionText.setOnClick {
            action = ConfirmDialog.ACTION_CONFIRM
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        val b = builder ?: return
        builder = null
        if (action == ConfirmDialog.ACTION_CONFIRM) b.onPositive?.invoke() else b.onNegative?.invoke()
        b.onItem?.invoke(action)
    }

    class Builder(private val fragment: Fragment) {
        var cancelable = true
        var canceledOnTouchOutside = true
        var onPositive: (() -> Unit)? = null
        var onNegative: (() -> Unit)? = null
        var onItem: ((Int) -> Unit)? = null

        fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun canceledOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }
        fun onPositive(callback: () -> Unit) = apply { onPositive = callback }
        fun onNegative(callback: () -> Unit) = apply { onNegative = callback }
        fun onItem(callback: (Int) -> Unit) = apply { onItem = callback }

        fun show() {
            if (!fragment.isAdded) return
            NotificationPermissionDialog().also { it.builder = this }
                .show(fragment.childFragmentManager, "NotificationPermissionDialog")
        }
    }
}
