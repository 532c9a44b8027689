/*
 * Wraps a HomePageDao so that insert and delete failures are logged and swallowed, while
 * cancellation still propagates. The paged read works differently: its error is logged and then
 * rethrown, because no fallback PagingSource is built here.
 */
package app.data.local

import androidx.paging.PagingSource
import com.talrotix.gpark.data.model.entity.HomePageEntity
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

class HomePageDaoDelegate(private val dao: HomePageDao) : HomePageDao {
    override suspend fun insertAll(list: List<HomePageEntity>) {
        try {
            dao.insertAll(list)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Logger2.error(exception, "insertAll error")
        }
    }

    override suspend fun deleteAll() {
        try {
            dao.deleteAll()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Logger2.error(exception, "deleteAll error")
        }
    }

    /**
     * This is not a suspend call, so one logging catch is used, and the error still reaches the
     * caller.
     */
    override fun getAll(): PagingSource<Int, HomePageEntity> {
        try {
            return dao.getAll()
        } catch (exception: Exception) {
            Logger2.error(exception, "all error")
            throw exception
        }
    }
}
