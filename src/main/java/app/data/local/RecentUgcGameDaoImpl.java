package app.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrotix.gpark.data.model.entity.RecentUgcGameEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the recent_ugc_game table, written by hand in the form Room generates. Pages are
 * newest visit first.
 */
public final class RecentUgcGameDaoImpl implements RecentUgcGameDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<RecentUgcGameEntity> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<RecentUgcGameEntity> updateAdapter;

    public RecentUgcGameDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<RecentUgcGameEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, RecentUgcGameEntity entity) {
                bindColumns(statement, entity);
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `recent_ugc_game` (`id`,`packageName`,`gameCode`,`gameName`,`gameIcon`,`username`,`userAvatar`,`likeCount`,`likeIt`,`popularity`,`updateTime`,`releaseTime`,`visitTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Positions 1 to 13 set the columns and position 14 is the WHERE key.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<RecentUgcGameEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, RecentUgcGameEntity entity) {
                bindColumns(statement, entity);
                bindText(statement, 14, entity.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `recent_ugc_game` SET `id` = ?,`packageName` = ?,`gameCode` = ?,`gameName` = ?,`gameIcon` = ?,`username` = ?,`userAvatar` = ?,`likeCount` = ?,`likeIt` = ?,`popularity` = ?,`updateTime` = ?,`releaseTime` = ?,`visitTime` = ? WHERE `id` = ?";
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

    private static void bindColumns(SupportSQLiteStatement statement, RecentUgcGameEntity entity) {
        bindText(statement, 1, entity.getId());
        bindText(statement, 2, entity.getPackageName());
        bindText(statement, 3, entity.getGameCode());
        bindText(statement, 4, entity.getGameName());
        bindText(statement, 5, entity.getGameIcon());
        bindText(statement, 6, entity.getUsername());
        bindText(statement, 7, entity.getUserAvatar());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getLikeIt() ? 1 : 0);
        statement.bindLong(10, entity.getPopularity());
        statement.bindLong(11, entity.getUpdateTime());
        statement.bindLong(12, entity.getReleaseTime());
        statement.bindLong(13, entity.getVisitTime());
    }

    @Override
    public Object insertGame(final RecentUgcGameEntity item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateGame(final RecentUgcGameEntity item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    updateAdapter.handle(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object findGame(String gameId, Continuation<? super RecentUgcGameEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recent_ugc_game WHERE id = ? LIMIT 1", 1);
        bindText(query, 1, gameId);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<RecentUgcGameEntity>() {
            @Override
            public RecentUgcGameEntity call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    List<RecentUgcGameEntity> rows = readRows(cursor);
                    return rows.isEmpty() ? null : rows.get(0);
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * page is the row offset, size the row count: LIMIT size OFFSET page.
     */
    @Override
    public Object pageGames(int page, int size, Continuation<? super List<RecentUgcGameEntity>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recent_ugc_game ORDER BY visitTime DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, size);
        query.bindLong(2, page);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<RecentUgcGameEntity>>() {
            @Override
            public List<RecentUgcGameEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return readRows(cursor);
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object gameIdCount(String gameId, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM recent_ugc_game WHERE id = ?", 1);
        bindText(query, 1, gameId);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    private static List<RecentUgcGameEntity> readRows(Cursor cursor) {
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
        int gameCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameCode");
        int gameNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameName");
        int gameIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameIcon");
        int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
        int userAvatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userAvatar");
        int likeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
        int likeItIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likeIt");
        int popularityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "popularity");
        int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
        int releaseTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "releaseTime");
        int visitTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visitTime");
        List<RecentUgcGameEntity> list = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            list.add(new RecentUgcGameEntity(
                    cursor.isNull(idIndex) ? null : cursor.getString(idIndex),
                    cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex),
                    cursor.isNull(gameCodeIndex) ? null : cursor.getString(gameCodeIndex),
                    cursor.isNull(gameNameIndex) ? null : cursor.getString(gameNameIndex),
                    cursor.isNull(gameIconIndex) ? null : cursor.getString(gameIconIndex),
                    cursor.isNull(usernameIndex) ? null : cursor.getString(usernameIndex),
                    cursor.isNull(userAvatarIndex) ? null : cursor.getString(userAvatarIndex),
                    cursor.getLong(likeCountIndex),
                    cursor.getInt(likeItIndex) != 0,
                    cursor.getLong(popularityIndex),
                    cursor.getLong(updateTimeIndex),
                    cursor.getLong(releaseTimeIndex),
                    cursor.getLong(visitTimeIndex)));
        }
        return list;
    }

    /**
     * This DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
