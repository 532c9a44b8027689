package app.data.local;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrotix.gpark.data.model.entity.HomePageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the home_page table, written by hand in the form Room generates. sns is stored as
 * JSON text through DataConverters.
 */
public final class HomePageDaoImpl implements HomePageDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<HomePageEntity> insertAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public final DataConverters converters = new DataConverters();

    public HomePageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<HomePageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, HomePageEntity entity) {
                bindText(statement, 1, entity.getId());
                bindText(statement, 2, entity.getName());
                bindText(statement, 3, entity.getIcon());
                bindText(statement, 4, entity.getPackageName());
                bindText(statement, 5, converters.snsToString(entity.getSns()));
                bindText(statement, 6, entity.getStartupExtension());
                bindText(statement, 7, entity.getSquareIcon());
                statement.bindLong(8, entity.getType());
            }

            @Override
            public String createQuery() {
                // REPLACE: a row with the same id is overwritten.
                return "INSERT OR REPLACE INTO `home_page` (`id`,`name`,`icon`,`packageName`,`sns`,`startupExtension`,`squareIcon`,`type`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM home_page";
            }
        };
    }

    private static void bindText(SupportSQLiteProgram statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public Object insertAll(final List<HomePageEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public PagingSource<Integer, HomePageEntity> getAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM home_page ORDER BY id", 0);
        return new LimitOffsetPagingSource<HomePageEntity>(query, this.database, "home_page") {
            @Override
            public List<HomePageEntity> convertRows(Cursor cursor) {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                int snsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sns");
                int startupExtensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startupExtension");
                int squareIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "squareIcon");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                List<HomePageEntity> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    list.add(new HomePageEntity(
                            cursor.isNull(idIndex) ? null : cursor.getString(idIndex),
                            cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex),
                            cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex),
                            cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex),
                            converters.stringToSns(cursor.isNull(snsIndex) ? null : cursor.getString(snsIndex)),
                            cursor.isNull(startupExtensionIndex) ? null : cursor.getString(startupExtensionIndex),
                            cursor.isNull(squareIconIndex) ? null : cursor.getString(squareIconIndex),
                            cursor.getInt(typeIndex)));
                }
                return list;
            }
        };
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
