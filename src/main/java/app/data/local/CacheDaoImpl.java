/*
 * Reads and writes app_cache rows keyed by cacheKey. The constructor builds one insertion adapter
 * over the shared RoomDatabase, and insert runs that adapter's INSERT OR REPLACE statement inside
 * an explicit transaction. getCache binds the key into a pooled query, maps the first matching row
 * to a CacheEntity and releases the query when it is done. insertWithTime hands off to the
 * interface's default body with this instance as the receiver.
 */
package app.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import com.talrotix.gpark.data.model.entity.CacheEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Database access for the app_cache table. Every call suspends through CoroutinesRoom and returns
 * its result through its continuation.
 */
public final class CacheDaoImpl implements MetaCacheDao {
    /**
     * Database that every statement and transaction in this class runs against; it is set once in
     * the constructor and never reassigned.
     */
    public final RoomDatabase __db;

    /**
     * Binds a CacheEntity to the five placeholders of the insert statement; the adapter is built
     * once, so every insert reuses the same SQL.
     */
    public final EntityInsertionAdapter<CacheEntity> __insertionAdapterOfCacheEntity;

    public CacheDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCacheEntity = new EntityInsertionAdapter<CacheEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing one on a primary key or
                // unique constraint deletes the old row and takes its place instead of failing.
                return "INSERT OR REPLACE INTO `app_cache` (`id`,`cacheKey`,`cacheValue`,`validTime`,`modifyTime`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CacheEntity value) {
                // Placeholders are 1-based and follow the column list: 1 id, 2 cacheKey, 3
                // cacheValue, 4 validTime, 5 modifyTime. Nullable fields bind SQL NULL explicitly,
                // while the two times are primitive longs and always bind a number.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getCacheKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCacheKey());
                }
                if (value.getCacheValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCacheValue());
                }
                statement.bindLong(4, value.getValidTime());
                statement.bindLong(5, value.getModifyTime());
            }
        };
    }

    @Override
    public Object insert(final CacheEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // The insert runs between begin and end. If it throws,
                        // setTransactionSuccessful is skipped and endTransaction in the finally
                        // block rolls the write back.
                        __db.beginTransaction();
                        try {
                            __insertionAdapterOfCacheEntity.insert(entity);
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object insertWithTime(CacheEntity entity, Continuation<? super Unit> continuation) {
        // Delegates to the default body declared on MetaCacheDao, passing this DAO as the
        // receiver.
        return MetaCacheDao.DefaultImpls.insertWithTime(this, entity, continuation);
    }

    @Override
    public Object getCache(final String key, Continuation<? super CacheEntity> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM app_cache WHERE cacheKey = ?", 1);
        int _argIndex = 1;
        // A null key binds NULL, and cacheKey = NULL is never true in SQL, so the query then
        // matches no row and the result is null.
        if (key == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, key);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened for this read; the cancellation signal lets
        // cancelling the coroutine interrupt the running query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CacheEntity>() {
                    @Override
                    public CacheEntity call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                        try {
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
                            final int _cursorIndexOfCacheValue = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheValue");
                            final int _cursorIndexOfValidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validTime");
                            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
                            final CacheEntity _result;
                            // Only the first row is read, and with no row the result is null. If
                            // several rows share the key, which one comes first is not fixed,
                            // because the query has no ORDER BY.
                            if(_cursor.moveToFirst()) {
                                final Long _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                                }
                                final String _tmpCacheKey;
                                if (_cursor.isNull(_cursorIndexOfCacheKey)) {
                                    _tmpCacheKey = null;
                                } else {
                                    _tmpCacheKey = _cursor.getString(_cursorIndexOfCacheKey);
                                }
                                final String _tmpCacheValue;
                                if (_cursor.isNull(_cursorIndexOfCacheValue)) {
                                    _tmpCacheValue = null;
                                } else {
                                    _tmpCacheValue = _cursor.getString(_cursorIndexOfCacheValue);
                                }
                                final long _tmpValidTime;
                                _tmpValidTime = _cursor.getLong(_cursorIndexOfValidTime);
                                final long _tmpModifyTime;
                                _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                                _result = new CacheEntity(_tmpId,_tmpCacheKey,_tmpCacheValue,_tmpValidTime,_tmpModifyTime);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // The cursor is closed and the query then released on success and on
                            // failure alike; release returns the pooled statement, so it must not
                            // be used afterwards.
                            _cursor.close();
                            statement.release();
                        }
                    }
                }, continuation);
    }

    /**
     * Empty because every column maps directly to a Long, String or long and needs no type
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
