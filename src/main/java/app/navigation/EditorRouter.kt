package app.navigation

import android.app.Activity
import editor.args.FullScreenEditorActivityArgs

object EditorRouter {

    fun launch(activity: Activity, args: FullScreenEditorActivityArgs) {
        UgcRouter.openFullScreenEditor(activity, args)
    }
}
