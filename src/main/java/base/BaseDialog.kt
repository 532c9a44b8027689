package base

import android.content.DialogInterface
import androidx.viewbinding.ViewBinding
import app.fragment.BaseDialogFragment

/**
 * A dialog whose subclass names its binding, sets its views up in [initViews] and hears of any
 * dismissal in [onDismissed].
 */
abstract class BaseDialog : BaseDialogFragment() {

    abstract val binding: ViewBinding

    override fun createBinding(): ViewBinding = binding

    override fun initView() = initViews()

    override fun initData() {}

    abstract fun initViews()

    abstract fun onDismissed()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }
}
