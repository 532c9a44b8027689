/*
 * Converts one home-page entity into a GameItem, running the conversion inside the repository's
 * mmkv scope.
 */
package app.data.repository

import com.talrotix.gpark.data.model.GameItem
import com.talrotix.gpark.data.model.entity.HomePageEntity

/**
 * GameRepository 的推荐实体映射扩展，将 HomePageEntity 映射为 GameItem。
 */
internal fun GameRepository.recommendEntityToGameItem(entity: HomePageEntity): GameItem {
    return with(mmkv) {
        entity.toGameItem()
    }
}
