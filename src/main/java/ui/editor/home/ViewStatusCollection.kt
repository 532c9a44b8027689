/*
 * Mirrors the view status flow onto the render surface: true initializes it and false clears it,
 * for every emitted value, including repeats.
 */
package ui.editor.home

import app.logging.Logger2

suspend fun collectViewStatus(base: BaseEditorHomeFragment) {
    base.homeViewModel.viewStatusFlow.collect { viewStatus ->
        Logger2.log("ueViewStatusFlow collected:$viewStatus")
        if (viewStatus) {
            BaseEditorHomeFragment.initSurfaceOf(base)
        } else {
            BaseEditorHomeFragment.clearSurfaceOf(base)
        }
    }
}
