package router

import android.content.Context
import app.navigation.UgcRouter
import editor.args.FullScreenEditorActivityArgs

object AvatarRouter {

    fun openEditor(context: Context, args: FullScreenEditorActivityArgs) {
        UgcRouter.openFullScreenEditor(context, args)
    }
}
