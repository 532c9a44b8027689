/*
 * True when the current user's played count for this config's unique code exceeds zero.
 */
package app.data.repository

import app.cache.local.UserStorage
import com.talrotix.gpark.data.model.UniJumpConfig

suspend fun MetaRepository.avatarPopupShowedCoroutine(uniJumpConfig: UniJumpConfig): Boolean {
    return UserStorage.getPlayedCount(userStorage().getUserId(), uniJumpConfig.uniqueCode) > 0
}
