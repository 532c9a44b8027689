package app.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrotix.gpark.data.model.entity.ShareRecordEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the share_record table, written by hand in the form Room generates.
 */
public final class ShareRecordDaoImpl implements ShareRecordDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<ShareRecordEntity> insertAdapter;

    public ShareRecordDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ShareRecordEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ShareRecordEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getPlatform() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPlatform());
                }
                statement.bindLong(3, entity.getShareTime());
            }

            @Override
            public String createQuery() {
                // REPLACE: a record with the same id is overwritten.
                return "INSERT OR REPLACE INTO `share_record` (`id`,`platform`,`shareTime`) VALUES (?,?,?)";
            }
        };
    }

    @Override
    public Object insert(final ShareRecordEntity entity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    long rowId = insertAdapter.insertAndReturnId(entity);
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(String id, Continuation<? super ShareRecordEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM share_record WHERE id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<ShareRecordEntity>() {
            @Override
            public ShareRecordEntity call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int platformIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
                    int shareTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shareTime");
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    return new ShareRecordEntity(
                            cursor.isNull(idIndex) ? null : cursor.getString(idIndex),
                            cursor.isNull(platformIndex) ? null : cursor.getString(platformIndex),
                            cursor.getLong(shareTimeIndex));
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * This DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
