/*
 * Wraps a RecentUgcGameDao so that five calls catch any non-cancellation exception, log it through
 * Logger2 and return 0, null or nothing. Every other member forwards straight to the wrapped dao
 * through Kotlin's `by dao` delegation. Callers therefore see failures only as fallback values.
 */
package app.data.local

import com.talrotix.gpark.data.model.entity.RecentUgcGameEntity
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

/**
 * Wraps [RecentUgcGameDao], logging failures and returning a fallback value instead of throwing.
 */
class RecentUgcGameDaoDelegate(
    private val dao: RecentUgcGameDao
) : RecentUgcGameDao by dao {
    /**
     * A failed query gives 0, so callers cannot tell it from a game with no rows.
     */
    override suspend fun idCount(gameId: String): Int {
        return try {
            dao.idCount(gameId)
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so it must be rethrown before the
            // general catch. Otherwise the coroutine would not cancel.
            throw e
        } catch (e: Exception) {
            Logger2.e(e, "idCount error")
            0
        }
    }

    override suspend fun updateInfo(info: RecentUgcGameEntity) {
        try {
            dao.updateInfo(info)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed update is only logged, and the caller carries on as if it succeeded.
            Logger2.e(e, "updateInfo error")
        }
    }

    override suspend fun getInfo(gameId: String): RecentUgcGameEntity? {
        return try {
            dao.getInfo(gameId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.e(e, "getInfo error")
            // A null here means either no matching row or a failed query.
            null
        }
    }

    override suspend fun getRecentVisitUgcGames(page: Int, pageSize: Int): List<RecentUgcGameEntity>? {
        return try {
            dao.getRecentVisitUgcGames(page, pageSize)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.e(e,"getRecentVisitUgcGames error")
            // The result is null on failure, which callers must handle apart from an empty page.
            null
        }
    }

    override suspend fun insertInfo(info: RecentUgcGameEntity) {
        try {
            dao.insertInfo(info)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Insert failures are swallowed after logging, the same as updateInfo.
            Logger2.e(e, "insertInfo error")
        }
    }
}
