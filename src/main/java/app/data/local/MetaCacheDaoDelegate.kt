/*
 * Wraps a MetaCacheDao so that insert and lookup failures are logged rather than thrown, while
 * cancellation is rethrown. insertWithTime is not overridden, so the interface's default body runs
 * on this delegate, and its insert call goes through the logging override below.
 */
package app.data.local

import com.talrotix.gpark.data.model.entity.CacheEntity
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

class MetaCacheDaoDelegate(private val dao: MetaCacheDao) : MetaCacheDao {
    override suspend fun insert(cacheEntity: CacheEntity) {
        try {
            dao.insert(cacheEntity)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Logger2.error(exception, "insert error")
        }
    }

    override suspend fun getCache(id: String): CacheEntity? {
        return try {
            dao.getCache(id)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Logger2.error(exception, "getCache error")
            null
        }
    }
}
