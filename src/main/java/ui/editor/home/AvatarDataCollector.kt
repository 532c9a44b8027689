/*
 * Receives each pair of avatar data and a model-change flag. Only when the flag is true does it
 * ask GameInteractHelper to switch the avatar view. The status it passes depends on the data's
 * full-mode setting, and the fragment supplies a page tag for that status.
 */
package ui.editor.home

import com.talrotix.gpark.data.model.editor.AvatarData

import kotlinx.coroutines.flow.FlowCollector

import editor.GameInteractHelper

/**
 * Avatar数据收集
 */
class AvatarDataCollector(
    private val fragment: BaseEditorHomeFragment
) : FlowCollector<Pair<AvatarData, Boolean>> {
    override suspend fun emit(value: Pair<AvatarData, Boolean>) {
        handleAvatarResult(value)
    }

    private fun handleAvatarResult(result: Pair<AvatarData, Boolean>) {
        val (data, isModelChange) = result
        // A false flag ignores the update entirely, so data changes alone never trigger a
        // transform.
        if (isModelChange) {
            if (data.isFullMode) {
                // Full mode reuses the current transform progress status, except that "1" or a
                // missing status becomes "2". For example, "1" gives "2" and "3" stays "3".
                val status = GameInteractHelper.transformProgress.value?.status?.let {
                    if (it == "1") null else it
                } ?: "2"
                GameInteractHelper.transformTo(
                    status,
                    false,
                    data.opacityData,
                    fragment.getPageTag(status)
                )
            } else {
                // opacity data is left at its default here
                GameInteractHelper.transformTo(
                    "1",
                    false,
                    pageTag = fragment.getPageTag("1")
                )
            }
        }
    }
}
