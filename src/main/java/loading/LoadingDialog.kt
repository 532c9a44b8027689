package loading

import androidx.fragment.app.Fragment
import app.dialogmanager.LoadingDialog as LoadingDialogFragment

/** Shows and hides a fragment's loading dialog (one at a time, in its child fragments). */
object LoadingDialog {
    private const val TAG = "LoadingDialog"

    fun show(fragment: Fragment) {
        val manager = fragment.childFragmentManager
        if (manager.isStateSaved || manager.findFragmentByTag(TAG) != null) return
        LoadingDialogFragment().show(manager, TAG)
    }

    fun dismiss(fragment: Fragment) {
        if (!fragment.isAdded) return
        (fragment.childFragmentManager.findFragmentByTag(TAG) as? LoadingDialogFragment)?.dismissAllowingStateLoss()
    }

    /** A failed load closes the dialog the same way; the screen shows the failure. */
    fun dismissOnFailure(fragment: Fragment) = dismiss(fragment)
}
