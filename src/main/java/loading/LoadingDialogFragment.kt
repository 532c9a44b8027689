package loading

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.dialogmanager.LoadingDialog

/** Shows a loading dialog with a message under a tag; the caller keeps it and dismisses it. */
object LoadingDialogFragment {
    fun show(manager: FragmentManager, tag: String, message: String): LoadingDialog =
        LoadingDialog().apply {
            arguments = bundleOf("loadingMsg" to message)
            show(manager, tag)
        }
}
