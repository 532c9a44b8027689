package app.navigation

import android.content.Context
import editor.args.FullScreenEditorActivityArgs

object EditorNavigator {

    fun openEditor(context: Context, args: FullScreenEditorActivityArgs) {
        UgcRouter.openFullScreenEditor(context, args)
    }
}
