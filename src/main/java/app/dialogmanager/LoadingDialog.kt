/*
 * Shows a centered loading dialog that the user cannot dismiss, with an optional message passed as
 * a fragment argument. It fills the width minus 16dp side margins and does not dim the background.
 */
package app.dialogmanager

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.talrotix.gpark.databinding.DialogFragmentLoadingBinding
import delegate.argument
import app.storage3.viewBinding
import app.lifecycle2.dp
import app.fragment.BaseDialogFragment

class LoadingDialog : BaseDialogFragment() {

    val binding by viewBinding<LoadingDialog, DialogFragmentLoadingBinding> { inflater ->
        DialogFragmentLoadingBinding.inflate(inflater)
    }

    override fun createBinding() = binding

    private val loadingMsg by argument("")

    override fun initView() {
        // An empty or absent message keeps whatever text the layout defines.
        if (!loadingMsg.isNullOrEmpty()) {
            binding.loadingText.text = loadingMsg
        }
    }

    /**
     * Back presses and outside taps cannot close it, so the caller must dismiss it.
     */
    override fun isCancelable2(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun isBackgroundDimDisabled(): Boolean = true

    override fun initData() {

    }

    override fun getHorizontalMargin(context: Context): Int {
        return 16.dp
    }

    override fun getDefaultWidth(context: Context): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
