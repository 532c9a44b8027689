/*
 * Combines the avatar data flow with the home data flow, so every new value from either one sends
 * a fresh pair to AvatarDataCollector.
 */
package ui.editor.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

/**
 * Avatar数据同步
 */
class AvatarDataSync(
    private val fragment: BaseEditorHomeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // combine emits only after both flows have produced a value, and collect suspends for as
        // long as they keep running.
        combine(
            fragment.avatarViewModel.getAvatarData(),
            fragment.homeViewModel.getHomeData(),
            AvatarDataTransform()
        ).collect(AvatarDataCollector(fragment))
    }
}
