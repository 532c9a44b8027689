package app.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.dialogmanager.LoadingDialog

/** Dialogs a page shows over itself and closes when its work ends. */
object NavigationDialogs {
    /** A loading dialog with [message] (the layout's own text when empty); the caller dismisses it. */
    fun showLoading(fragmentManager: FragmentManager, message: String): LoadingDialog =
        LoadingDialog().apply {
            arguments = bundleOf("loadingMsg" to message)
            show(fragmentManager, "loading")
        }
}
