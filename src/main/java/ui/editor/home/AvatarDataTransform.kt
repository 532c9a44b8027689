/*
 * Combine transform that packs the avatar data and the Boolean flag, unchanged, into a Pair for
 * AvatarDataCollector to destructure.
 */
package ui.editor.home

import com.talrotix.gpark.data.model.editor.AvatarData

/**
 * Avatar数据转换
 */
class AvatarDataTransform : suspend (AvatarData, Boolean) -> Pair<AvatarData, Boolean> {
    override suspend fun invoke(avatarData: AvatarData, fullModeChange: Boolean): Pair<AvatarData, Boolean> {
        return avatarData to fullModeChange
    }
}
