/*
 * Stand-in for androidx.room:room-paging's LimitOffsetPagingSource (room-paging is not served here).
 * A small working PagingSource over a Room query: it pages the query with LIMIT/OFFSET on the
 * database's query executor (as the library does), and is invalidated when one of the named tables changes.
 */
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val registered = AtomicBoolean(false)
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = withContext(db.queryExecutor.asCoroutineDispatcher()) {
        if (registered.compareAndSet(false, true)) {
            db.invalidationTracker.addWeakObserver(observer)
        }
        val total = count()
        val key = params.key ?: 0
        val offset = when (params) {
            is LoadParams.Prepend -> maxOf(0, key - params.loadSize)
            else -> key
        }
        val limit = if (params is LoadParams.Prepend) key - offset else params.loadSize
        val pageQuery = RoomSQLiteQuery.copyFrom(sourceQuery)
        val sql = "SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $limit OFFSET $offset"
        val page = RoomSQLiteQuery.acquire(sql, sourceQuery.argCount)
        page.copyArgumentsFrom(pageQuery)
        pageQuery.release()
        val rows = db.query(page).use { convertRows(it) }
        page.release()
        val next = offset + rows.size
        LoadResult.Page(
            data = rows,
            prevKey = if (offset <= 0) null else offset,
            nextKey = if (next >= total || rows.isEmpty()) null else next,
            itemsBefore = offset,
            itemsAfter = maxOf(0, total - next),
        )
    }

    private fun count(): Int {
        val q = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
        q.copyArgumentsFrom(sourceQuery)
        return try {
            db.query(q).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        } finally {
            q.release()
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    protected abstract fun convertRows(cursor: Cursor): List<Value>
}
