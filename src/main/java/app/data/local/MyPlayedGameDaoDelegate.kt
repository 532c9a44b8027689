/*
 * Sits in front of a MyPlayedGameDao. Each overridden call is forwarded to the wrapped dao inside
 * a try block. Any other member goes straight to the wrapped dao through Kotlin interface
 * delegation, with no logging. The suspend calls rethrow CancellationException first, so coroutine
 * cancellation still propagates. They then log any other exception and return a neutral value
 * instead.
 */
package app.data.local

import com.talrotix.gpark.data.model.entity.MyPlayedGameEntity
import com.talrotix.gpark.data.model.entity.UpdateLastPlayTime
import com.talrotix.gpark.data.model.entity.UpdateMyPlayedGameDownloadPercent
import com.talrotix.gpark.data.model.entity.UpdateMyPlayedGameGameInfo
import paging.QuitStoreHolder
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

/**
 * Wraps a [MyPlayedGameDao] and logs exceptions thrown by its calls instead of propagating them,
 * except for [playedGames], which rethrows after logging.
 */
class MyPlayedGameDaoDelegate(private val dao: MyPlayedGameDao) : MyPlayedGameDao by dao {

    override suspend fun insertInfo(entity: MyPlayedGameEntity) {
        try {
            dao.insertInfo(entity)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.error(e, "insertInfo error")
        }
    }

    override suspend fun updateLastPlayTime(updateInfo: UpdateLastPlayTime) {
        try {
            dao.updateLastPlayTime(updateInfo)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.error(e, "updateLastPlayTime error")
        }
    }

    override suspend fun updateDownloadPercent(updateInfo: UpdateMyPlayedGameDownloadPercent) {
        try {
            dao.updateDownloadPercent(updateInfo)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.error(e, "updateDownloadPercent error")
        }
    }

    /**
     * This call is not suspend, so it has no CancellationException branch. Unlike the others, it
     * rethrows, so callers still see the failure.
     */
    override fun playedGames(
        page: Int,
        size: Int
    ): QuitStoreHolder<Int, MyPlayedGameEntity> {
        return try {
            dao.playedGames(page, size)
        } catch (e: Exception) {
            Logger2.error(e, "playedGames error")
            throw e
        }
    }

    override suspend fun playedGamesV2(page: Int, size: Int): List<MyPlayedGameEntity> {
        return try {
            dao.playedGamesV2(page, size)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.error(e, "playedGamesV2 error")
            // An empty list on failure looks the same as a page past the end of the data.
            emptyList()
        }
    }

    override suspend fun gameIdCount(id: String): Int {
        return try {
            dao.gameIdCount(id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.error(e, "gameIdCount error")
            // Zero on failure means a caller that counts rows reads the id as absent.
            0
        }
    }

    override suspend fun updateInfo(entity: MyPlayedGameEntity) {
        try {
            dao.updateInfo(entity)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.error(e, "updateInfo error")
        }
    }
}
