/*
 * Wraps another GameDetailDao so that database failures become log entries and fallback results
 * instead of exceptions. Each override forwards to the wrapped dao. Coroutine cancellation is
 * rethrown so callers still stop. Any other Exception is logged and answered with 0, null or
 * nothing.
 */
package app.data.local

import com.talrotix.gpark.data.model.entity.GameDetailEntity
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

class GameDetailDaoDelegate(private val dao: GameDetailDao) : GameDetailDao {
    override suspend fun idCount(id: String): Int {
        return try {
            dao.idCount(id)
        } catch (exception: CancellationException) {
            // This catch comes before the general one because CancellationException is an
            // Exception, and swallowing it would keep a cancelled coroutine running.
            throw exception
        } catch (exception: Exception) {
            Logger2.error(exception, "idCount error")
            // A failed count reads as zero, so exists() reports false.
            0
        }
    }

    override suspend fun getById(id: String): GameDetailEntity? {
        return try {
            dao.getById(id)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Logger2.error(exception, "getById error")
            null
        }
    }

    override suspend fun updateInfo(info: GameDetailEntity) {
        try {
            dao.updateInfo(info)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Logger2.error(exception, "updateInfo error")
        }
    }

    override suspend fun insertInfo(info: GameDetailEntity) {
        try {
            dao.insertInfo(info)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Logger2.error(exception, "insertInfo error")
        }
    }
}
