package sheet

import android.content.DialogInterface
import androidx.viewbinding.ViewBinding
import app.fragment.BaseDialogFragment
import com.talrotix.gpark.ui.view.LoadingView

/**
 * A sheet whose subclass names its binding and its loading view, sets its views up in
 * [initViews] and hears of any dismissal in [onDismissed]; its invite buttons share through
 * [provideInviteTracker] and [provideInviteAction].
 */
abstract class BaseSheetDialog : BaseDialogFragment() {

    abstract val binding: ViewBinding

    /** Shown while an invite is being prepared; hidden when the sheet opens and when it is done. */
    abstract val loadingView: LoadingView

    override fun createBinding(): ViewBinding = binding

    override fun initView() = initViews()

    override fun initData() {}

    open fun initViews() {
        loadingView.hide()
    }

    abstract fun onDismissed()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }

    fun provideInviteTracker(): InviteTracker = InviteTracker(this)

    fun provideInviteAction(): InviteAction = InviteAction(this)

    fun onCloseClick() = dismissAllowingStateLoss()
}
