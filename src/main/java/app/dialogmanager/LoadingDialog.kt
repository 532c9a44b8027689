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

    override val binding by viewBinding<DialogFragmentLoadingBinding> { inflater ->
        DialogFragmentLoadingBinding.inflate(inflater)
    }

    /**
     * Defaults to empty when no argument is passed.
     */
    private val loadingMsg by argument("")

    override fun initView() {
        // With an empty message the layout's own loading text stays.
        if (!loadingMsg.isNullOrEmpty()) {
            binding.loadingText.text = loadingMsg
        }
    }

    /**
     * Back and outside taps cannot close it, so the caller must dismiss it.
     */
    override val isDialogCancelable: Boolean
        get() = false

    override val isCanceledOnTouchOutside: Boolean
        get() = false

    override val isBackgroundDimDisabled: Boolean
        get() = true

    override fun initData() {

    }

    /**
     * Full width minus 16dp on each side.
     */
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
