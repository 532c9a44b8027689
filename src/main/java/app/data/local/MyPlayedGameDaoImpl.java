/*
 * Stores and reads played-game records in the SQLite table my_played_game through Room. The
 * constructor builds one insert adapter and several update and delete adapters; each pairs a fixed
 * SQL statement with a bind method that copies object fields into positional parameters. The write
 * methods run one adapter inside an explicit transaction through CoroutinesRoom.execute. Reads use
 * the same SELECT ordered by updateTimestamp, newest first, either wrapped in a
 * LimitOffsetPagingSource or run once on a cursor, and each row is rebuilt into a
 * MyPlayedGameEntity. Every path that writes or reads gameTags goes through the shared converters
 * field, which turns the tag list into a stored string and back.
 */
package app.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talrotix.gpark.data.model.entity.MyPlayedGameEntity;
import com.talrotix.gpark.data.model.entity.UpdateLastPlayTime;
import com.talrotix.gpark.data.model.entity.UpdateMyPlayedGameDownloadPercent;
import com.talrotix.gpark.data.model.entity.UpdateMyPlayedGameGameInfo;
import com.talrotix.gpark.data.model.entity.UpdateMyPlayedGameUpdateTimestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Each method that takes a Continuation is the Java form of a Kotlin suspend function. Its Object
 * return is either the result or the coroutine suspension marker, and CoroutinesRoom.execute
 * handles that choice.
 */
public final class MyPlayedGameDaoImpl implements MyPlayedGameDao {

    /**
     * Every adapter and query in this class is bound to this one database, which also owns the
     * transactions begun in the write methods.
     */
    public final RoomDatabase database;

    /**
     * Reads only getId from the item, so its other fields have no effect on which row is deleted.
     */
    public final EntityDeletionOrUpdateAdapter<MyPlayedGameItem> itemDeleteAdapter;

    /**
     * Uses INSERT OR ABORT, so a constraint violation such as a duplicate key makes SQLite abort
     * the statement and Room throw. The transaction in insert is then never marked successful and
     * is rolled back.
     */
    public final EntityInsertionAdapter<MyPlayedGameEntity> insertAdapter;

    /**
     * Rewrites every column of the row whose id matches, so fields left at default values on the
     * entity overwrite what was stored.
     */
    public final EntityDeletionOrUpdateAdapter<MyPlayedGameEntity> entityUpdateAdapter;

    /**
     * Narrower update adapters: each writes only the columns named in its own createQuery and
     * leaves all other columns of the row unchanged.
     */
    public final EntityDeletionOrUpdateAdapter<UpdateMyPlayedGameGameInfo> gameInfoUpdateAdapter;

    public final EntityDeletionOrUpdateAdapter<UpdateLastPlayTime> lastPlayTimeUpdateAdapter;

    public final EntityDeletionOrUpdateAdapter<UpdateMyPlayedGameDownloadPercent> downloadPercentUpdateAdapter;

    public final EntityDeletionOrUpdateAdapter<UpdateMyPlayedGameUpdateTimestamp> updateTimestampAdapter;

    // Converts gameTags between List<Integer> and its stored string form
    public final DataConverters converters = new DataConverters();

    /**
     * Builds every adapter up front against the same database. In each adapter, bind must set
     * parameters in exactly the order of the ? placeholders in createQuery, so adding or moving a
     * column means editing both together.
     */
    public MyPlayedGameDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<MyPlayedGameEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MyPlayedGameEntity entity) {
                // Nullable strings are bound as SQL NULL explicitly, because bindString rejects a
                // null value.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                // Primitive fields cannot be null and are bound directly without a check.
                statement.bindLong(2, entity.getUpdateTimestamp());
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getIcon());
                }
                // The int type is widened to long for binding. For example, type 3 is stored as
                // the integer 3.
                statement.bindLong(5, entity.getType());
                if (entity.getStartupExtension() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getStartupExtension());
                }
                // The float downloadPercent is bound as a double and later read back with
                // getFloat.
                statement.bindDouble(7, entity.getDownloadPercent());
                if (entity.getPackageName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPackageName());
                }
                statement.bindLong(9, entity.getFirstDownloadTimestamp());
                statement.bindLong(10, entity.getLastPlayedTime());
                // Tags are converted to a string before binding. A null result from the converter
                // becomes a NULL column instead of reaching bindString.
                String gameTags = MyPlayedGameDaoImpl.this.converters.intListToString(entity.getGameTags());
                if (gameTags == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, gameTags);
                }
                // isUgc returns an int that is stored as an integer, so 1 is stored as 1 and 0 as
                // 0.
                statement.bindLong(12, entity.isUgc());
            }

            @Override
            public String createQuery() {
                // The twelve placeholders map in order to binds 1 through 12 above.
                return "INSERT OR ABORT INTO `my_played_game` (`id`,`updateTimestamp`,`name`,`icon`,`type`,`startupExtension`,`downloadPercent`,`packageName`,`firstDownloadTimestamp`,`lastPlayedTime`,`gameTags`,`isUgc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.itemDeleteAdapter = new EntityDeletionOrUpdateAdapter<MyPlayedGameItem>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MyPlayedGameItem entity) {
                // Only the id is bound. If the id is null, the statement becomes WHERE id = NULL,
                // which SQL never treats as true, so no row is deleted and no error is raised.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                // handle returns the number of rows deleted, but delete and deleteAll ignore that
                // count.
                return "DELETE FROM `my_played_game` WHERE `id` = ?";
            }
        };
        this.entityUpdateAdapter = new EntityDeletionOrUpdateAdapter<MyPlayedGameEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MyPlayedGameEntity entity) {
                // Parameters 1 to 12 carry the new column values in the same order as the insert,
                // and parameter 13 is the WHERE key.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                statement.bindLong(2, entity.getUpdateTimestamp());
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getIcon());
                }
                statement.bindLong(5, entity.getType());
                if (entity.getStartupExtension() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getStartupExtension());
                }
                statement.bindDouble(7, entity.getDownloadPercent());
                if (entity.getPackageName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPackageName());
                }
                statement.bindLong(9, entity.getFirstDownloadTimestamp());
                statement.bindLong(10, entity.getLastPlayedTime());
                String gameTags = MyPlayedGameDaoImpl.this.converters.intListToString(entity.getGameTags());
                if (gameTags == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, gameTags);
                }
                statement.bindLong(12, entity.isUgc());
                // The id is bound a second time as the lookup key. Because it matches the SET
                // value, the row keeps its id. A null id matches no row.
                if (entity.getId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                // If no row has this id, the UPDATE affects zero rows and completes normally; it
                // never inserts a row.
                return "UPDATE OR ABORT `my_played_game` SET `id` = ?,`updateTimestamp` = ?,`name` = ?,`icon` = ?,`type` = ?,`startupExtension` = ?,`downloadPercent` = ?,`packageName` = ?,`firstDownloadTimestamp` = ?,`lastPlayedTime` = ?,`gameTags` = ?,`isUgc` = ? WHERE `id` = ?";
            }
        };
        // Writes only downloadPercent and updateTimestamp. Binding order is id, percent,
        // timestamp, then id again as the key, matching the four placeholders.
        this.downloadPercentUpdateAdapter = new EntityDeletionOrUpdateAdapter<UpdateMyPlayedGameDownloadPercent>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, UpdateMyPlayedGameDownloadPercent entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                statement.bindDouble(2, entity.getDownloadPercent());
                statement.bindLong(3, entity.getUpdateTimestamp());
                if (entity.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `my_played_game` SET `id` = ?,`downloadPercent` = ?,`updateTimestamp` = ? WHERE `id` = ?";
            }
        };
        // Changes only updateTimestamp. Because both read queries sort by that column descending,
        // a larger value moves the row toward the first page.
        this.updateTimestampAdapter = new EntityDeletionOrUpdateAdapter<UpdateMyPlayedGameUpdateTimestamp>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, UpdateMyPlayedGameUpdateTimestamp entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                statement.bindLong(2, entity.getUpdateTimestamp());
                if (entity.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `my_played_game` SET `id` = ?,`updateTimestamp` = ? WHERE `id` = ?";
            }
        };
        // Writes downloadPercent, lastPlayedTime and updateTimestamp together, using five
        // parameters whose fifth is the lookup id.
        this.lastPlayTimeUpdateAdapter = new EntityDeletionOrUpdateAdapter<UpdateLastPlayTime>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, UpdateLastPlayTime entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                statement.bindDouble(2, entity.getDownloadPercent());
                statement.bindLong(3, entity.getLastPlayedTime());
                statement.bindLong(4, entity.getUpdateTimestamp());
                if (entity.getId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `my_played_game` SET `id` = ?,`downloadPercent` = ?,`lastPlayedTime` = ?,`updateTimestamp` = ? WHERE `id` = ?";
            }
        };
        // Refreshes the descriptive columns (name, icon, type, startupExtension, packageName and
        // gameTags) and leaves the timestamps, lastPlayedTime and downloadPercent untouched. Eight
        // parameters are bound, with the eighth as the key.
        this.gameInfoUpdateAdapter = new EntityDeletionOrUpdateAdapter<UpdateMyPlayedGameGameInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, UpdateMyPlayedGameGameInfo entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getIcon());
                }
                statement.bindLong(4, entity.getType());
                if (entity.getStartupExtension() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getStartupExtension());
                }
                if (entity.getPackageName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPackageName());
                }
                // Tags go through the same converter as in insert and update, so the stored format
                // stays the same across all write paths.
                String gameTags = MyPlayedGameDaoImpl.this.converters.intListToString(entity.getGameTags());
                if (gameTags == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, gameTags);
                }
                if (entity.getId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `my_played_game` SET `id` = ?,`name` = ?,`icon` = ?,`type` = ?,`startupExtension` = ?,`packageName` = ?,`gameTags` = ? WHERE `id` = ?";
            }
        };
    }

    /**
     * Reports that no type converters need to be supplied by the database; the only converter this
     * class uses is the DataConverters instance it creates itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Deletes the row matching item's id. The true argument marks the work as a write transaction,
     * and the explicit begin and end calls wrap the single delete.
     */
    @Override
    public Object delete(final MyPlayedGameItem item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MyPlayedGameDaoImpl.this.database.beginTransaction();
                try {
                    MyPlayedGameDaoImpl.this.itemDeleteAdapter.handle(item);
                    // Must run after the adapter call and before endTransaction. If handle throws,
                    // this line is skipped and endTransaction in finally rolls the change back.
                    MyPlayedGameDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyPlayedGameDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Replaces all stored columns of the row matching entity's id. If no such row exists, nothing
     * changes and the call still returns normally.
     */
    @Override
    public Object update(final MyPlayedGameEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MyPlayedGameDaoImpl.this.database.beginTransaction();
                try {
                    MyPlayedGameDaoImpl.this.entityUpdateAdapter.handle(entity);
                    MyPlayedGameDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyPlayedGameDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Applies the metadata-only update, so download progress and play times recorded for the row
     * are preserved.
     */
    @Override
    public Object updateGameInfo(final UpdateMyPlayedGameGameInfo updateMyPlayedGameGameInfo, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MyPlayedGameDaoImpl.this.database.beginTransaction();
                try {
                    MyPlayedGameDaoImpl.this.gameInfoUpdateAdapter.handle(updateMyPlayedGameGameInfo);
                    MyPlayedGameDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyPlayedGameDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Calls insert rather than handle. The new row id that insert produces is not returned to the
     * caller.
     */
    @Override
    public Object insert(final MyPlayedGameEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MyPlayedGameDaoImpl.this.database.beginTransaction();
                try {
                    MyPlayedGameDaoImpl.this.insertAdapter.insert(entity);
                    MyPlayedGameDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyPlayedGameDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Wraps the query in a LimitOffsetPagingSource that watches the my_played_game table and
     * invalidates itself when that table changes, so the pager reloads. The offset and limit are
     * fixed when the source is created.
     */
    @Override
    public PagingSource<Integer, MyPlayedGameEntity> getPagingSource(int offset, int limit) {
        // SQLite reads LIMIT a,b as offset a and count b. For example, offset 20 and limit 10
        // return the 21st through 30th rows in newest-first updateTimestamp order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM my_played_game ORDER BY updateTimestamp DESC LIMIT ?,?", 2);
        query.bindLong(1, offset);
        query.bindLong(2, limit);
        return new LimitOffsetPagingSource<MyPlayedGameEntity>(query, this.database, "my_played_game") {
            @Override
            public List<MyPlayedGameEntity> convertRows(Cursor cursor) {
                // Columns are looked up by name because SELECT * does not fix their order in code.
                // getColumnIndexOrThrow throws if a column is missing, for instance after a schema
                // change.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int updateTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTimestamp");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int startupExtensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startupExtension");
                int downloadPercentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadPercent");
                int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                int firstDownloadTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstDownloadTimestamp");
                int lastPlayedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastPlayedTime");
                int gameTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameTags");
                int isUgcIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUgc");
                // The list is presized to the cursor's row count, which is the number of entities
                // this call will build.
                List<MyPlayedGameEntity> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                    // Non-nullable columns are read with no null check, unlike the string columns
                    // around them.
                    long updateTimestamp = cursor.getLong(updateTimestampIndex);
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    String icon = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                    int type = cursor.getInt(typeIndex);
                    String startupExtension = cursor.isNull(startupExtensionIndex) ? null : cursor.getString(startupExtensionIndex);
                    // The value was stored through bindDouble and is narrowed back to float here,
                    // matching the entity's field type.
                    float downloadPercent = cursor.getFloat(downloadPercentIndex);
                    String packageName = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
                    long firstDownloadTimestamp = cursor.getLong(firstDownloadTimestampIndex);
                    long lastPlayedTime = cursor.getLong(lastPlayedTimeIndex);
                    String gameTagsValue = null;
                    if (!cursor.isNull(gameTagsIndex)) {
                        gameTagsValue = cursor.getString(gameTagsIndex);
                    }
                    // gameTagsValue may be null and is passed to the converter as is, so the list
                    // placed in the entity is whatever stringToIntList returns for null.
                    List<Integer> gameTags = MyPlayedGameDaoImpl.this.converters.stringToIntList(gameTagsValue);
                    int isUgc = cursor.getInt(isUgcIndex);
                    list.add(new MyPlayedGameEntity(id, updateTimestamp, name, icon, type, startupExtension, downloadPercent, packageName, firstDownloadTimestamp, lastPlayedTime, gameTags, isUgc));
                }
                return list;
            }
        };
    }

    /**
     * Runs the same newest-first query as getPagingSource once and returns the full page as a
     * list. The false argument runs it outside a transaction, and the cancellation signal ties the
     * read to the calling coroutine.
     */
    @Override
    public Object getPlayedGames(int offset, int limit, Continuation<? super List<MyPlayedGameEntity>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM my_played_game ORDER BY updateTimestamp DESC LIMIT ?,?", 2);
        query.bindLong(1, offset);
        query.bindLong(2, limit);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<MyPlayedGameEntity>>() {
            @Override
            public List<MyPlayedGameEntity> call() throws Exception {
                // The false argument asks DBUtil not to copy the cursor into memory first, so rows
                // are read straight from the query result.
                Cursor cursor = DBUtil.query(MyPlayedGameDaoImpl.this.database, query, false, null);
                List<MyPlayedGameEntity> list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int updateTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTimestamp");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int startupExtensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startupExtension");
                    int downloadPercentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadPercent");
                    int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                    int firstDownloadTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstDownloadTimestamp");
                    int lastPlayedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastPlayedTime");
                    int gameTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameTags");
                    int isUgcIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUgc");
                    // An empty result gives an empty list, not null, because the loop below simply
                    // does not run.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        long updateTimestamp = cursor.getLong(updateTimestampIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String icon = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                        int type = cursor.getInt(typeIndex);
                        String startupExtension = cursor.isNull(startupExtensionIndex) ? null : cursor.getString(startupExtensionIndex);
                        float downloadPercent = cursor.getFloat(downloadPercentIndex);
                        String packageName = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
                        long firstDownloadTimestamp = cursor.getLong(firstDownloadTimestampIndex);
                        long lastPlayedTime = cursor.getLong(lastPlayedTimeIndex);
                        String gameTagsValue;
                        if (cursor.isNull(gameTagsIndex)) {
                            gameTagsValue = null;
                        } else {
                            gameTagsValue = cursor.getString(gameTagsIndex);
                        }
                        List<Integer> gameTags = MyPlayedGameDaoImpl.this.converters.stringToIntList(gameTagsValue);
                        int isUgc = cursor.getInt(isUgcIndex);
                        list.add(new MyPlayedGameEntity(id, updateTimestamp, name, icon, type, startupExtension, downloadPercent, packageName, firstDownloadTimestamp, lastPlayedTime, gameTags, isUgc));
                    }
                } finally {
                    // Closing the cursor and releasing the query happen in finally, so both run
                    // even if building an entity throws. After release, the query returns to
                    // Room's pool and must not be used again.
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Updates only progress and updateTimestamp for the matching id. Because of the timestamp
     * change, the row also moves in newest-first reads.
     */
    @Override
    public Object updateDownloadPercent(final UpdateMyPlayedGameDownloadPercent updateMyPlayedGameDownloadPercent, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MyPlayedGameDaoImpl.this.database.beginTransaction();
                try {
                    MyPlayedGameDaoImpl.this.downloadPercentUpdateAdapter.handle(updateMyPlayedGameDownloadPercent);
                    MyPlayedGameDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyPlayedGameDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Records a play by writing progress, lastPlayedTime and updateTimestamp in one UPDATE within
     * a single transaction.
     */
    @Override
    public Object updateLastPlayTime(final UpdateLastPlayTime updateLastPlayTime, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MyPlayedGameDaoImpl.this.database.beginTransaction();
                try {
                    MyPlayedGameDaoImpl.this.lastPlayTimeUpdateAdapter.handle(updateLastPlayTime);
                    MyPlayedGameDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyPlayedGameDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Counts rows whose id equals the argument. A null id is bound as NULL, which matches nothing,
     * so the result is 0. With one matching row, the result is 1.
     */
    @Override
    public Object countById(String id, Continuation<? super Integer> continuation) {
        // COUNT(id) counts only non-null id values, so a stored row with a null id is never
        // counted.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM my_played_game WHERE id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(MyPlayedGameDaoImpl.this.database, query, false, null);
                try {
                    // An aggregate query returns one row, and moveToFirst reads it. The fallback 0
                    // covers a cursor that has no row.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every listed item by id within one transaction. If any delete throws, all deletes
     * are rolled back. An empty list runs no statements and commits an empty transaction.
     */
    @Override
    public Object deleteAll(final List<MyPlayedGameItem> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MyPlayedGameDaoImpl.this.database.beginTransaction();
                try {
                    // handleMultiple binds and runs the same DELETE statement once for each item,
                    // in list order.
                    MyPlayedGameDaoImpl.this.itemDeleteAdapter.handleMultiple(list);
                    MyPlayedGameDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyPlayedGameDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
