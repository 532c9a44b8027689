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

import com.talrotix.gpark.data.model.entity.GameDetailEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the game_detail table, written by hand in the form Room generates. The structured
 * columns (images, videos, author, sns, resource, gameTags, labelInfo, extend) are JSON text
 * through DataConverters.
 */
public final class GameDetailDaoImpl implements GameDetailDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<GameDetailEntity> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<GameDetailEntity> updateAdapter;

    public final DataConverters converters = new DataConverters();

    private static final String COLUMNS = "`id`,`name`,`icon`,`description`,`type`,`startupExtension`,`images`,`videos`,`author`,`sns`,`resource`,`gameTags`,`shareCount`,`hasCommunity`,`createTime`,`releaseTime`,`updateDescription`,`labelInfo`,`extend`";

    public GameDetailDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<GameDetailEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GameDetailEntity entity) {
                bindColumns(statement, entity);
            }

            @Override
            public String createQuery() {
                // REPLACE: a row with the same id is overwritten.
                return "INSERT OR REPLACE INTO `game_detail` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Positions 1 to 19 set the columns and position 20 is the WHERE key.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<GameDetailEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GameDetailEntity entity) {
                bindColumns(statement, entity);
                bindText(statement, 20, entity.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `game_detail` SET `id` = ?,`name` = ?,`icon` = ?,`description` = ?,`type` = ?,`startupExtension` = ?,`images` = ?,`videos` = ?,`author` = ?,`sns` = ?,`resource` = ?,`gameTags` = ?,`shareCount` = ?,`hasCommunity` = ?,`createTime` = ?,`releaseTime` = ?,`updateDescription` = ?,`labelInfo` = ?,`extend` = ? WHERE `id` = ?";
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

    private void bindColumns(SupportSQLiteStatement statement, GameDetailEntity entity) {
        bindText(statement, 1, entity.getId());
        bindText(statement, 2, entity.getName());
        bindText(statement, 3, entity.getIcon());
        bindText(statement, 4, entity.getDescription());
        statement.bindLong(5, entity.getType());
        bindText(statement, 6, entity.getStartupExtension());
        bindText(statement, 7, converters.imageListToString(entity.getImages()));
        bindText(statement, 8, converters.videoListToString(entity.getVideos()));
        bindText(statement, 9, converters.authorToString(entity.getAuthor()));
        bindText(statement, 10, converters.snsToString(entity.getSns()));
        bindText(statement, 11, converters.resourceToString(entity.getResource()));
        bindText(statement, 12, converters.intListToString(entity.getGameTags()));
        statement.bindLong(13, entity.getShareCount());
        statement.bindLong(14, entity.getHasCommunity() ? 1 : 0);
        statement.bindLong(15, entity.getCreateTime());
        statement.bindLong(16, entity.getReleaseTime());
        bindText(statement, 17, entity.getUpdateDescription());
        bindText(statement, 18, converters.labelInfoToString(entity.getLabelInfo()));
        bindText(statement, 19, converters.extendToString(entity.getExtend()));
    }

    @Override
    public Object idCount(String id, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM game_detail WHERE id = ?", 1);
        bindText(query, 1, id);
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

    @Override
    public Object getById(String id, Continuation<? super GameDetailEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM game_detail WHERE id = ? LIMIT 1", 1);
        bindText(query, 1, id);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<GameDetailEntity>() {
            @Override
            public GameDetailEntity call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    return new GameDetailEntity(
                            text(cursor, "id"),
                            text(cursor, "name"),
                            text(cursor, "icon"),
                            text(cursor, "description"),
                            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "type")),
                            text(cursor, "startupExtension"),
                            converters.stringToImageList(text(cursor, "images")),
                            converters.stringToVideoList(text(cursor, "videos")),
                            converters.stringToAuthor(text(cursor, "author")),
                            converters.stringToSns(text(cursor, "sns")),
                            converters.stringToResource(text(cursor, "resource")),
                            converters.stringToIntList(text(cursor, "gameTags")),
                            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "shareCount")),
                            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "hasCommunity")) != 0,
                            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "createTime")),
                            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "releaseTime")),
                            text(cursor, "updateDescription"),
                            converters.stringToLabelInfo(text(cursor, "labelInfo")),
                            converters.stringToExtend(text(cursor, "extend")));
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    private static String text(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public Object updateInfo(final GameDetailEntity info, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    updateAdapter.handle(info);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertInfo(final GameDetailEntity info, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(info);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
