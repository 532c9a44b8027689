package tracker

import app.cache.local.AppDataStore
import app.di.ServiceLocator

/** Keeps which package each game opened on the review page has, in the developer store. */
object ReviewGameRecorder {

    fun record(gameId: String, packageName: String) {
        ServiceLocator.get().get<AppDataStore>().delayedExitHelper.putString(KEY_PREFIX + gameId, packageName)
    }

    private const val KEY_PREFIX = "key_review_game_"
}
