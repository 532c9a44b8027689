/*
 * Bottom-anchored, cancelable confirmation dialog that sends the user's choice back as a fragment
 * result under REQUEST_DELETE_MY_REVIEW. Confirm sets a flag and then dismisses. Cancel, back
 * press or an outside touch only dismiss. onDismiss then sends that flag under "confirm".
 */
package com.talrotix.gpark.ui.drabero.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import androidx.core.os.bundleOf
import app.fragment.BaseDialogFragment
import app.lifecycle2.dp
import app.lifecycle2.setFragmentResult
import app.lifecycle2.setOnSafeClickListener
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.databinding.DialogDeleteMyReviewBinding

class DeleteMyReviewDialog : BaseDialogFragment() {
    // 默认没有点击确定
    private var confirmed = false

    val binding: DialogDeleteMyReviewBinding by
        LifecycleViewBindingProperty(
            provider = { DialogDeleteMyReviewBinding.inflate(layoutInflater) }
        )

    override fun createBinding() = binding

    override fun isCancelable2(): Boolean = true

    override fun isCancelable(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHorizontalMargin(context: Context): Int {
        return 16.dp
    }

    /**
     * The result is sent here rather than from the buttons, so closings by cancel, back or outside
     * touch also report, with "confirm" false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        setFragmentResult(
            REQUEST_DELETE_MY_REVIEW,
            bundleOf("confirm" to confirmed)
        )
        super.onDismiss(dialog)
    }

    override fun initView() {
        binding.btConfirm.setOnSafeClickListener() { view ->
            confirmed = true
            dismiss()
        }
        binding.btCancel.setOnSafeClickListener { view ->
            dismiss()
        }
    }

    override fun initData() {

    }

    companion object {
        /**
         * Listeners register with this key to receive the "confirm" boolean.
         */
        const val REQUEST_DELETE_MY_REVIEW = "request_delete_my_review"
    }
}
