/*
 * Gives the app's Room database its concrete schema, schema checks and DAO instances.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens and validates the
 * nine tables at schema version 9, and hands it to the configured SQLite helper factory.
 * createInvalidationTracker lists the same nine table names, so DAO queries that observe them are
 * told when writes touch them. Each DAO getter builds its implementation lazily, once per database
 * instance, under a lock on this object, and passes the database in as its owner. clearAllTables
 * empties every table in one transaction and then shrinks the file.
 */
package com.talrotix.gpark.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.local.AIConversationDao;
import app.data.local.AIMessageDao;
import app.data.local.AiConversationDaoImpl;
import app.data.local.AiMessageDaoImpl;
import app.data.local.GameDetailDao;
import app.data.local.GameDetailDaoImpl;
import app.data.local.HomePageDao;
import app.data.local.HomePageDaoImpl;
import app.data.local.MetaCacheDao;
import app.data.local.MetaSimpleUserDao;
import app.data.local.MyPlayedGameDao;
import app.data.local.MyPlayedGameDaoImpl;
import app.data.local.RecentUgcGameDao;
import app.data.local.RecentUgcGameDaoImpl;
import app.data.local.ShareRecordDao;
import app.data.local.ShareRecordDaoImpl;
import app.data.local.CacheDaoImpl;
import app.data.local.ImUserDaoImpl;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Every table name in this class appears in four places: the CREATE, DROP and DELETE statements,
 * the schema check and the invalidation tracker list. Adding or renaming a table means editing all
 * of them, plus the identity hash stored in room_master_table.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Each field caches one DAO once its getter first runs. The field is volatile so a thread that
     * reads it outside the lock sees a fully built object or null, never a half-built one.
     */
    public volatile GameDetailDao _gameDetailDao;
    public volatile MyPlayedGameDao _myPlayedGameDao;
    public volatile HomePageDao _homePageDao;
    public volatile MetaSimpleUserDao _imUserDao;
    public volatile MetaCacheDao _appCacheDao;
    public volatile RecentUgcGameDao _recentUgcGameDao;
    /**
     * Holds the AIConversationDao built by getCacheDao, while _cacheDaoImpl_1 below holds the
     * AIMessageDao built by getCacheEntityDao.
     */
    public volatile AIConversationDao _cacheDaoImpl;
    public volatile AIMessageDao _cacheDaoImpl_1;
    public volatile ShareRecordDao _shareRecordDao;

    /**
     * Builds the open helper that the base class uses for every connection. The delegate's
     * callbacks run when the file is first created, opened, migrated or found with an unexpected
     * schema.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 9 passed to the Delegate is the schema version. RoomOpenHelper compares it with the
        // file's stored version to choose between create, migration and a destructive rebuild
        // through dropAllTables and createAllTables.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Each CREATE uses IF NOT EXISTS, so running it over a file that already holds the
                // table leaves that table and its rows untouched. The column lists must match
                // onValidateSchema exactly, or the next open reports a schema mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS `game_detail` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `description` TEXT, `type` INTEGER NOT NULL, `startupExtension` TEXT, `images` TEXT, `videos` TEXT, `author` TEXT, `sns` TEXT, `resource` TEXT, `gameTags` TEXT, `shareCount` INTEGER NOT NULL, `hasCommunity` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `releaseTime` INTEGER NOT NULL, `updateDescription` TEXT, `labelInfo` TEXT, `extend` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `my_played_game` (`id` TEXT NOT NULL, `updateTimestamp` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `type` INTEGER NOT NULL, `startupExtension` TEXT, `downloadPercent` REAL NOT NULL, `packageName` TEXT, `firstDownloadTimestamp` INTEGER NOT NULL, `lastPlayedTime` INTEGER NOT NULL, `gameTags` TEXT, `isUgc` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `home_page` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `packageName` TEXT, `sns` TEXT, `startupExtension` TEXT, `squareIcon` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `im_user` (`uuid` TEXT NOT NULL, `nickname` TEXT, `avatar` TEXT, `gender` INTEGER NOT NULL, `remark` TEXT, `metaNumber` TEXT, `isOfficial` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // app_cache uses an INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. That is
                // why its id column is checked as nullable in onValidateSchema, unlike the TEXT
                // keys of the other tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cacheKey` TEXT NOT NULL, `cacheValue` TEXT NOT NULL, `validTime` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `recent_ugc_game` (`id` TEXT NOT NULL, `packageName` TEXT NOT NULL, `gameCode` TEXT NOT NULL, `gameName` TEXT, `gameIcon` TEXT, `username` TEXT, `userAvatar` TEXT, `likeCount` INTEGER NOT NULL, `likeIt` INTEGER NOT NULL, `popularity` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `releaseTime` INTEGER NOT NULL, `visitTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The autoincrement key conversationId is declared last. Column order in the
                // statement does not matter to the schema check, which compares columns by name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ai_conversation` (`aiBotId` TEXT NOT NULL, `uuid` TEXT NOT NULL, `latestMessageId` INTEGER, `messageType` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `showName` TEXT NOT NULL, `avatar` TEXT NOT NULL, `conversationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ai_message` (`senderUserID` TEXT NOT NULL, `receiverUserID` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `messageDirection` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `content` TEXT NOT NULL, `extra` TEXT, `botInfo` TEXT, `status` INTEGER NOT NULL, `messageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `share_record` (`id` TEXT NOT NULL, `platform` TEXT NOT NULL, `shareTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds one row, with id 42, that records which schema this file
                // was built with. RoomOpenHelper reads it back on later opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps the table at a single row, even when createAllTables
                // runs again after a destructive rebuild. The stored string must equal the first
                // hash passed to RoomOpenHelper below, or the next open treats the file as
                // changed.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d0505f2e167b2ed5fb33d0c626ebd39')");
            }

            // Runs during a destructive migration. It removes the nine app tables but keeps
            // room_master_table, whose row createAllTables then overwrites.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `game_detail`");
                db.execSQL("DROP TABLE IF EXISTS `my_played_game`");
                db.execSQL("DROP TABLE IF EXISTS `home_page`");
                db.execSQL("DROP TABLE IF EXISTS `im_user`");
                db.execSQL("DROP TABLE IF EXISTS `app_cache`");
                db.execSQL("DROP TABLE IF EXISTS `recent_ugc_game`");
                db.execSQL("DROP TABLE IF EXISTS `ai_conversation`");
                db.execSQL("DROP TABLE IF EXISTS `ai_message`");
                db.execSQL("DROP TABLE IF EXISTS `share_record`");
                // Callbacks hear about the destructive migration only after every table is gone. A
                // null or empty callback list skips the loop.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Called once, right after createAllTables on a brand new file. Its only job is to
            // forward the event to any registered callbacks, in the order they were added.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // Runs on every open, after any create or migration has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the connection before the tracker is set up and before callbacks run, so
                // code in those callbacks can already reach the database through the base class.
                mDatabase = db;
                // Sets up the change-tracking machinery on this connection. Without it, observers
                // of the tables named in createInvalidationTracker would never hear about writes.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Nothing has to happen before migrations run. The method exists only because the
            // delegate requires it.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {

            }

            // After migrations, any full-text-search sync triggers left in the file are dropped.
            // No FTS tables are declared here, so this only clears triggers already present.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares each table as it exists in the file with the shape expected here, one table
            // at a time in a fixed order. The first table that differs ends the check with a
            // failed result whose message shows the expected and found descriptions. Later tables
            // are then not read.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The map's starting capacity of 19 equals the number of game_detail columns added
                // below.
                final HashMap<String, TableInfo.Column> _columnsGameDetail = new HashMap<String, TableInfo.Column>(19);
                // The Column arguments are name, SQL type, whether it is NOT NULL, position in the
                // primary key (0 for none, 1 for the first key column), and default value (null
                // meaning no default). A change to any one of these in the CREATE statement makes
                // the equals check below fail.
                _columnsGameDetail.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("startupExtension", new TableInfo.Column("startupExtension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("videos", new TableInfo.Column("videos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("sns", new TableInfo.Column("sns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("resource", new TableInfo.Column("resource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("gameTags", new TableInfo.Column("gameTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("shareCount", new TableInfo.Column("shareCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("hasCommunity", new TableInfo.Column("hasCommunity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("releaseTime", new TableInfo.Column("releaseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("updateDescription", new TableInfo.Column("updateDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("labelInfo", new TableInfo.Column("labelInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameDetail.put("extend", new TableInfo.Column("extend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No table here has foreign keys or indices, so both sets stay empty. A real index
                // or foreign key found in the file would therefore count as a mismatch.
                final HashSet<TableInfo.ForeignKey> _foreignKeysGameDetail = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGameDetail = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGameDetail = new TableInfo("game_detail", _columnsGameDetail, _foreignKeysGameDetail, _indicesGameDetail);
                // TableInfo.read inspects the live table in the file. If the table is missing, the
                // result has no columns and cannot equal the expected description.
                final TableInfo _existingGameDetail = TableInfo.read(db, "game_detail");
                // Equality covers the table name, the columns keyed by name, the foreign keys and
                // the indices. A column that differs only in nullability, such as description
                // becoming NOT NULL, is enough to fail.
                if (!_infoGameDetail.equals(_existingGameDetail)) {
                    // The message names the table, the entity class it maps to, and the full
                    // expected and found descriptions, so a failure shows exactly which column
                    // differs.
                    return new RoomOpenHelper.ValidationResult(false, "game_detail(com.talrotix.gpark.data.model.entity.GameDetailEntity).\n"
                            + " Expected:\n" + _infoGameDetail + "\n"
                            + " Found:\n" + _existingGameDetail);
                }
                // my_played_game follows the same pattern with 12 columns. downloadPercent is the
                // only REAL column among all nine tables.
                final HashMap<String, TableInfo.Column> _columnsMyPlayedGame = new HashMap<String, TableInfo.Column>(12);
                _columnsMyPlayedGame.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyPlayedGame.put("updateTimestamp", new TableInfo.Column("updateTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyPlayedGame.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyPlayedGame.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyPlayedGame.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyPlayedGame.put("startupExtension", new TableInfo.Column("startupExtension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyPlayedGame.put("downloadPercent", new TableInfo.Column("downloadPercent", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyPlayedGame.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyPlayedGame.put("firstDownloadTimestamp", new TableInfo.Column("firstDownloadTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyPlayedGame.put("lastPlayedTime", new TableInfo.Column("lastPlayedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyPlayedGame.put("gameTags", new TableInfo.Column("gameTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyPlayedGame.put("isUgc", new TableInfo.Column("isUgc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyPlayedGame = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMyPlayedGame = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyPlayedGame = new TableInfo("my_played_game", _columnsMyPlayedGame, _foreignKeysMyPlayedGame, _indicesMyPlayedGame);
                final TableInfo _existingMyPlayedGame = TableInfo.read(db, "my_played_game");
                if (!_infoMyPlayedGame.equals(_existingMyPlayedGame)) {
                    return new RoomOpenHelper.ValidationResult(false, "my_played_game(com.talrotix.gpark.data.model.entity.MyPlayedGameEntity).\n"
                            + " Expected:\n" + _infoMyPlayedGame + "\n"
                            + " Found:\n" + _existingMyPlayedGame);
                }
                final HashMap<String, TableInfo.Column> _columnsHomePage = new HashMap<String, TableInfo.Column>(8);
                _columnsHomePage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomePage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomePage.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomePage.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomePage.put("sns", new TableInfo.Column("sns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomePage.put("startupExtension", new TableInfo.Column("startupExtension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomePage.put("squareIcon", new TableInfo.Column("squareIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomePage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHomePage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHomePage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHomePage = new TableInfo("home_page", _columnsHomePage, _foreignKeysHomePage, _indicesHomePage);
                final TableInfo _existingHomePage = TableInfo.read(db, "home_page");
                if (!_infoHomePage.equals(_existingHomePage)) {
                    return new RoomOpenHelper.ValidationResult(false, "home_page(com.talrotix.gpark.data.model.entity.HomePageEntity).\n"
                            + " Expected:\n" + _infoHomePage + "\n"
                            + " Found:\n" + _existingHomePage);
                }
                final HashMap<String, TableInfo.Column> _columnsImUser = new HashMap<String, TableInfo.Column>(7);
                _columnsImUser.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImUser.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImUser.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImUser.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImUser.put("metaNumber", new TableInfo.Column("metaNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImUser.put("isOfficial", new TableInfo.Column("isOfficial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysImUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesImUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoImUser = new TableInfo("im_user", _columnsImUser, _foreignKeysImUser, _indicesImUser);
                final TableInfo _existingImUser = TableInfo.read(db, "im_user");
                if (!_infoImUser.equals(_existingImUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "im_user(com.talrotix.gpark.data.model.im.MetaSimpleUserEntity).\n"
                            + " Expected:\n" + _infoImUser + "\n"
                            + " Found:\n" + _existingImUser);
                }
                // The app_cache check has 5 columns. Only the key id allows null, matching its
                // CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsAppCache = new HashMap<String, TableInfo.Column>(5);
                // id is not NOT NULL here but sits at primary-key position 1. Marking it NOT NULL
                // would no longer match the file built by createAllTables.
                _columnsAppCache.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppCache.put("cacheKey", new TableInfo.Column("cacheKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppCache.put("cacheValue", new TableInfo.Column("cacheValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppCache.put("validTime", new TableInfo.Column("validTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppCache.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAppCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAppCache = new TableInfo("app_cache", _columnsAppCache, _foreignKeysAppCache, _indicesAppCache);
                final TableInfo _existingAppCache = TableInfo.read(db, "app_cache");
                if (!_infoAppCache.equals(_existingAppCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "app_cache(com.talrotix.gpark.data.model.entity.CacheEntity).\n"
                            + " Expected:\n" + _infoAppCache + "\n"
                            + " Found:\n" + _existingAppCache);
                }
                final HashMap<String, TableInfo.Column> _columnsRecentUgcGame = new HashMap<String, TableInfo.Column>(13);
                _columnsRecentUgcGame.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentUgcGame.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentUgcGame.put("gameCode", new TableInfo.Column("gameCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentUgcGame.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentUgcGame.put("gameIcon", new TableInfo.Column("gameIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentUgcGame.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentUgcGame.put("userAvatar", new TableInfo.Column("userAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentUgcGame.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentUgcGame.put("likeIt", new TableInfo.Column("likeIt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentUgcGame.put("popularity", new TableInfo.Column("popularity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentUgcGame.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentUgcGame.put("releaseTime", new TableInfo.Column("releaseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentUgcGame.put("visitTime", new TableInfo.Column("visitTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecentUgcGame = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecentUgcGame = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecentUgcGame = new TableInfo("recent_ugc_game", _columnsRecentUgcGame, _foreignKeysRecentUgcGame, _indicesRecentUgcGame);
                final TableInfo _existingRecentUgcGame = TableInfo.read(db, "recent_ugc_game");
                if (!_infoRecentUgcGame.equals(_existingRecentUgcGame)) {
                    return new RoomOpenHelper.ValidationResult(false, "recent_ugc_game(com.talrotix.gpark.data.model.entity.RecentUgcGameEntity).\n"
                            + " Expected:\n" + _infoRecentUgcGame + "\n"
                            + " Found:\n" + _existingRecentUgcGame);
                }
                // The ai_conversation check has 8 columns. latestMessageId is the only nullable
                // one, so a row can exist before any message id is set.
                final HashMap<String, TableInfo.Column> _columnsAIConversation = new HashMap<String, TableInfo.Column>(8);
                _columnsAIConversation.put("aiBotId", new TableInfo.Column("aiBotId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAIConversation.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAIConversation.put("latestMessageId", new TableInfo.Column("latestMessageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAIConversation.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAIConversation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAIConversation.put("showName", new TableInfo.Column("showName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAIConversation.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // conversationId is at key position 1 and NOT NULL, because its CREATE statement
                // spells out NOT NULL after AUTOINCREMENT, unlike app_cache.
                _columnsAIConversation.put("conversationId", new TableInfo.Column("conversationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAIConversation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAIConversation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAIConversation = new TableInfo("ai_conversation", _columnsAIConversation, _foreignKeysAIConversation, _indicesAIConversation);
                final TableInfo _existingAIConversation = TableInfo.read(db, "ai_conversation");
                if (!_infoAIConversation.equals(_existingAIConversation)) {
                    return new RoomOpenHelper.ValidationResult(false, "ai_conversation(com.talrotix.gpark.data.model.entity.AIConversationEntity).\n"
                            + " Expected:\n" + _infoAIConversation + "\n"
                            + " Found:\n" + _existingAIConversation);
                }
                final HashMap<String, TableInfo.Column> _columnsAIMessage = new HashMap<String, TableInfo.Column>(11);
                _columnsAIMessage.put("senderUserID", new TableInfo.Column("senderUserID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAIMessage.put("receiverUserID", new TableInfo.Column("receiverUserID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAIMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAIMessage.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAIMessage.put("messageDirection", new TableInfo.Column("messageDirection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAIMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAIMessage.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAIMessage.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAIMessage.put("botInfo", new TableInfo.Column("botInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAIMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // messageId, like conversationId, is an explicitly NOT NULL autoincrement key, so
                // it is checked as NOT NULL with key position 1.
                _columnsAIMessage.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAIMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAIMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAIMessage = new TableInfo("ai_message", _columnsAIMessage, _foreignKeysAIMessage, _indicesAIMessage);
                final TableInfo _existingAIMessage = TableInfo.read(db, "ai_message");
                if (!_infoAIMessage.equals(_existingAIMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "ai_message(com.talrotix.gpark.data.model.entity.AIMessageEntity).\n"
                            + " Expected:\n" + _infoAIMessage + "\n"
                            + " Found:\n" + _existingAIMessage);
                }
                final HashMap<String, TableInfo.Column> _columnsShareRecord = new HashMap<String, TableInfo.Column>(3);
                _columnsShareRecord.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareRecord.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShareRecord.put("shareTime", new TableInfo.Column("shareTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShareRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShareRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShareRecord = new TableInfo("share_record", _columnsShareRecord, _foreignKeysShareRecord, _indicesShareRecord);
                final TableInfo _existingShareRecord = TableInfo.read(db, "share_record");
                if (!_infoShareRecord.equals(_existingShareRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "share_record(com.talrotix.gpark.data.model.entity.ShareRecordEntity).\n"
                            + " Expected:\n" + _infoShareRecord + "\n"
                            + " Found:\n" + _existingShareRecord);
                }
                // Reached only when all nine tables matched. The null message signals that no
                // mismatch text is needed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4d0505f2e167b2ed5fb33d0c626ebd39", "ff9a352eaf7eda78ddf4e8bdea7700d7");
        // The database file name comes from the builder configuration. A null name is how Room
        // asks the helper for an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory in the configuration decides which SQLite implementation backs the helper.
        // This method only supplies the name and the callback.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * The tracker watches exactly the nine tables listed here. Queries on a table missing from
     * this list would not be refreshed when it changes.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no FTS shadow tables or database views are declared here.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The table names must match those in createAllTables character for character, because the
        // tracker matches changes against these strings.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "game_detail","my_played_game","home_page","im_user","app_cache","recent_ugc_game","ai_conversation","ai_message","share_record");
    }

    /**
     * Maps each DAO interface to the type converter classes its implementation reports needing.
     * Room uses this to check that the converters supplied when the database is built cover every
     * DAO.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each entry uses the implementation's own list. The keys are the interface types that the
        // getters below return.
        _typeConvertersMap.put(GameDetailDao.class, GameDetailDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MyPlayedGameDao.class, MyPlayedGameDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(HomePageDao.class, HomePageDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MetaSimpleUserDao.class, ImUserDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MetaCacheDao.class, CacheDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RecentUgcGameDao.class, RecentUgcGameDaoImpl.getRequiredConverters());
        // The order of entries does not matter, since the result is an unordered HashMap keyed by
        // DAO interface.
        _typeConvertersMap.put(AIMessageDao.class, AiMessageDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AIConversationDao.class, AiConversationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ShareRecordDao.class, ShareRecordDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Empties every table in one transaction, then checkpoints and compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, unless the database configuration allows
        // main-thread queries, because the deletes and VACUUM below can be slow.
        super.assertNotMainThread();
        // Takes the writable connection before the transaction starts. The same connection runs
        // the checkpoint and VACUUM in the finally block.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All nine deletes share one transaction. If any DELETE throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every table back to its
            // prior contents.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `game_detail`");
            _db.execSQL("DELETE FROM `my_played_game`");
            _db.execSQL("DELETE FROM `home_page`");
            _db.execSQL("DELETE FROM `im_user`");
            _db.execSQL("DELETE FROM `app_cache`");
            _db.execSQL("DELETE FROM `recent_ugc_game`");
            _db.execSQL("DELETE FROM `ai_conversation`");
            _db.execSQL("DELETE FROM `ai_message`");
            _db.execSQL("DELETE FROM `share_record`");
            // Marks the transaction for commit only after the last DELETE has succeeded.
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs on both success and failure, so the checkpoint and the VACUUM
            // attempt happen even after a rollback.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file before compaction.
            // The returned cursor is closed at once, because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If this call was nested in a caller's
            // still-open transaction, the file is emptied but not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No auto-migration specs are needed, so an empty, mutable set is returned.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * No auto-migrations are defined, so Room relies only on migrations supplied when the database
     * is built, or on a destructive rebuild.
     */
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Returns the single AiMessageDaoImpl for this database, building it on first use with
     * double-checked locking.
     */
    @Override
    public AIMessageDao getCacheEntityDao() {
        // Fast path without locking. Once the field is set it never changes, so a non-null read
        // can be returned directly.
        if (_cacheDaoImpl_1 != null) {
            return _cacheDaoImpl_1;
        } else {
            // Locks on the database object itself, the same lock every DAO getter uses. Two
            // threads racing on first use therefore serialize here.
            synchronized(this) {
                // Checked again under the lock, because another thread may have built the DAO
                // between the first check and acquiring the lock. Without this, two instances
                // could be created and one would overwrite the other.
                if(_cacheDaoImpl_1 == null) {
                    _cacheDaoImpl_1 = new AiMessageDaoImpl(this);
                }
                return _cacheDaoImpl_1;
            }
        }
    }

    /**
     * Returns the single AiConversationDaoImpl, using the same double-checked locking as
     * getCacheEntityDao.
     */
    @Override
    public AIConversationDao getCacheDao() {
        if (_cacheDaoImpl != null) {
            return _cacheDaoImpl;
        } else {
            synchronized(this) {
                if(_cacheDaoImpl == null) {
                    _cacheDaoImpl = new AiConversationDaoImpl(this);
                }
                return _cacheDaoImpl;
            }
        }
    }

    /**
     * Lazily builds and caches the GameDetailDaoImpl. Later calls on any thread return the same
     * object.
     */
    @Override
    public GameDetailDao getGameDetailDao() {
        if (_gameDetailDao != null) {
            return _gameDetailDao;
        } else {
            synchronized(this) {
                if(_gameDetailDao == null) {
                    _gameDetailDao = new GameDetailDaoImpl(this);
                }
                return _gameDetailDao;
            }
        }
    }

    /**
     * Lazily builds and caches the HomePageDaoImpl, guarded by the shared lock on this database
     * object.
     */
    @Override
    public HomePageDao getHomePageDao() {
        if (_homePageDao != null) {
            return _homePageDao;
        } else {
            synchronized(this) {
                if(_homePageDao == null) {
                    _homePageDao = new HomePageDaoImpl(this);
                }
                return _homePageDao;
            }
        }
    }

    /**
     * Returns a MetaCacheDao backed by CacheDaoImpl, built once and then reused for this database
     * instance.
     */
    @Override
    public MetaCacheDao getAppCacheDao() {
        if (_appCacheDao != null) {
            return _appCacheDao;
        } else {
            synchronized(this) {
                if(_appCacheDao == null) {
                    _appCacheDao = new CacheDaoImpl(this);
                }
                return _appCacheDao;
            }
        }
    }

    /**
     * Returns a MetaSimpleUserDao backed by ImUserDaoImpl, built once under the shared lock.
     */
    @Override
    public MetaSimpleUserDao getImUserDao() {
        if (_imUserDao != null) {
            return _imUserDao;
        } else {
            synchronized(this) {
                if(_imUserDao == null) {
                    _imUserDao = new ImUserDaoImpl(this);
                }
                return _imUserDao;
            }
        }
    }

    /**
     * Lazily builds and caches the MyPlayedGameDaoImpl. The second null check under the lock keeps
     * it to one instance.
     */
    @Override
    public MyPlayedGameDao getMyPlayedGameDao() {
        if (_myPlayedGameDao != null) {
            return _myPlayedGameDao;
        } else {
            synchronized(this) {
                if(_myPlayedGameDao == null) {
                    _myPlayedGameDao = new MyPlayedGameDaoImpl(this);
                }
                return _myPlayedGameDao;
            }
        }
    }

    /**
     * Lazily builds and caches the RecentUgcGameDaoImpl for this database instance.
     */
    @Override
    public RecentUgcGameDao getRecentUgcGameDao() {
        if (_recentUgcGameDao != null) {
            return _recentUgcGameDao;
        } else {
            synchronized(this) {
                if(_recentUgcGameDao == null) {
                    _recentUgcGameDao = new RecentUgcGameDaoImpl(this);
                }
                return _recentUgcGameDao;
            }
        }
    }

    /**
     * Lazily builds and caches the ShareRecordDaoImpl. Like every getter here, it returns the
     * object stored in the field rather than a new one.
     */
    @Override
    public ShareRecordDao getShareRecordDao() {
        if (_shareRecordDao != null) {
            return _shareRecordDao;
        } else {
            synchronized(this) {
                if(_shareRecordDao == null) {
                    _shareRecordDao = new ShareRecordDaoImpl(this);
                }
                return _shareRecordDao;
            }
        }
    }
}
