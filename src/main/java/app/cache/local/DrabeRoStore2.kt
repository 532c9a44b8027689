/*
 * Records, per user, whether a game was reviewed: a boolean keyed by game id and the current uuid
 * from UserStorage.
 */
package app.cache.local

import com.talrotix.gpark.data.model.drabero.RequestGameReviewsParam
import com.tencent.mmkv.MMKV

class DrabeRoStore2(
    private val store: MMKV,
    private val idSource: UserStorage,
) {

    fun saveReviewed(
        gameId: String,
        moduleType: Int,
        isReviewed: Boolean,
    ) {
        // Other module types write nothing. For game 7 and uuid u1, the keys are
        // key_game_reviewed_7_u1 and, for AI bot, key_game_reviewed_7_u1aibot.
        if (moduleType == RequestGameReviewsParam.MODULE_TYPE_GAME_ONLY) {
            store.putBoolean("key_game_reviewed_$gameId${'_'}${idSource.uuid}", isReviewed)
        } else if (moduleType == RequestGameReviewsParam.MODULE_TYPE_AI_BOT) {
            store.putBoolean(
                "key_game_reviewed_$gameId${'_'}${idSource.uuid}aibot",
                isReviewed
            )
        }
    }
}
