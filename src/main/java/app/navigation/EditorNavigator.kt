package app.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import editor.args.FullScreenEditorActivityArgs

object EditorNavigator {

    fun openEditor(context: Context, args: FullScreenEditorActivityArgs) {
        UgcRouter.openFullScreenEditor(context, args)
    }

    /** Navigation from an editor page. */
    fun of(fragment: Fragment) = PageNavigator(fragment)

    class PageNavigator(private val fragment: Fragment) {
        /** Leaves the page. */
        fun back() {
            fragment.findNavController().navigateUp()
        }
    }
}
