/*
 * Stores and reads rows of the ai_conversation table as AIConversationEntity objects through Room.
 * The constructor builds one insert adapter, one update adapter and two reusable delete statements
 * against the same RoomDatabase. The suspending DAO methods then run them through
 * CoroutinesRoom.execute, which completes the given Continuation with the result. Writes run
 * between beginTransaction, setTransactionSuccessful and endTransaction, while the lookup runs
 * outside a transaction and can be cancelled. Updates find rows by conversationId; lookups and
 * deletes select them by the aiBotId and uuid pair.
 */
package app.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.talrotix.gpark.data.model.entity.AIConversationEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AiConversationDaoImpl implements AIConversationDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AIConversationEntity> __insertionAdapterOfAIConversationEntity;

  public final EntityDeletionOrUpdateAdapter<AIConversationEntity> __updateAdapterOfAIConversationEntity;

  public final SharedSQLiteStatement __deleteAdapterOfAIConversationEntity;

  public final SharedSQLiteStatement __deleteAdapterOfAIConversationEntity_1;

  public AiConversationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAIConversationEntity = new EntityInsertionAdapter<AIConversationEntity>(__db) {
      @Override
      public String createQuery() {
        // A conversationId of 0 is bound as NULL, so an entity still holding 0 lets the database
        // choose the key if the column generates one. OR REPLACE makes a key conflict replace the
        // existing row.
        return "INSERT OR REPLACE INTO `ai_conversation` (`aiBotId`,`uuid`,`latestMessageId`,`messageType`,`timestamp`,`showName`,`avatar`,`conversationId`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Positions 1 to 8 follow the column list of the insert. Nullable text and the boxed
      // latestMessageId are bound as NULL when absent, while messageType, timestamp and
      // conversationId are primitives bound as longs. Position 8 feeds nullif, so a conversationId
      // of 0 reaches the table as NULL.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AIConversationEntity entity) {
        if (entity.getAiBotId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAiBotId());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getLatestMessageId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLatestMessageId());
        }
        statement.bindLong(4, entity.getMessageType());
        statement.bindLong(5, entity.getTimestamp());
        if (entity.getShowName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getShowName());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAvatar());
        }
        statement.bindLong(8, entity.getConversationId());
      }
    };
    this.__updateAdapterOfAIConversationEntity = new EntityDeletionOrUpdateAdapter<AIConversationEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is found by its current conversationId, so an entity whose id matches no row
        // changes nothing and raises no error.
        return "UPDATE OR ABORT `ai_conversation` SET `aiBotId` = ?,`uuid` = ?,`latestMessageId` = ?,`messageType` = ?,`timestamp` = ?,`showName` = ?,`avatar` = ?,`conversationId` = ? WHERE `conversationId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AIConversationEntity entity) {
        if (entity.getAiBotId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAiBotId());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getLatestMessageId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLatestMessageId());
        }
        statement.bindLong(4, entity.getMessageType());
        statement.bindLong(5, entity.getTimestamp());
        if (entity.getShowName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getShowName());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAvatar());
        }
        // The id is bound twice: position 8 writes the key column with its own value and position
        // 9 is the WHERE match, so an update leaves the row's key unchanged.
        statement.bindLong(8, entity.getConversationId());
        statement.bindLong(9, entity.getConversationId());
      }
    };
    // Reusable statement that deletes by conversationId; SharedSQLiteStatement compiles it once
    // and hands it out through acquire and release.
    this.__deleteAdapterOfAIConversationEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ai_conversation WHERE conversationId = ?";
      }
    };
    // Reusable statement for deleteConversation; its two placeholders take aiBotId, then uuid.
    this.__deleteAdapterOfAIConversationEntity_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ai_conversation WHERE aiBotId = ? AND uuid = ?";
      }
    };
  }

  @Override
  public Object insertConversation(final AIConversationEntity conversation,
      final Continuation<? super Long> $completion) {
    // Passing true selects Room's transaction executor; the explicit begin and end below give the
    // insert its own transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the rowid SQLite reports for the new row. Under OR REPLACE a
          // conflicting row is deleted first, so the id returned belongs to the replacement row.
          final long _result = __insertionAdapterOfAIConversationEntity.insertAndReturnId(conversation);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteConversation(final String aiBotId, final String uuid,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, which is bound before the transaction
        // starts. It must be given back with release, and the finally block does this even when
        // the delete throws.
        final SupportSQLiteStatement _stmt = __deleteAdapterOfAIConversationEntity_1.acquire();
        int _argIndex = 1;
        // In SQL, aiBotId = NULL is never true, so a null aiBotId or uuid deletes no row rather
        // than deleting rows whose columns are NULL.
        if (aiBotId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, aiBotId);
        }
        _argIndex = 2;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __deleteAdapterOfAIConversationEntity_1.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateConversation(final AIConversationEntity conversation,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE. If OR ABORT raises,
          // setTransactionSuccessful is skipped and endTransaction rolls the change back.
          __updateAdapterOfAIConversationEntity.handle(conversation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getConversation(final String uuid, final String aiBotId,
      final Continuation<? super AIConversationEntity> $completion) {
    // The method takes uuid first, but the SQL expects aiBotId first, so the bindings below are
    // swapped relative to the signature.
    final String _sql = "SELECT * FROM ai_conversation WHERE aiBotId = ? AND uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in deleteConversation, a null argument matches no row, and the lookup then returns null.
    if (aiBotId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aiBotId);
    }
    _argIndex = 2;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // The signal lets cancelling the calling coroutine interrupt the running query; false means no
    // transaction is opened for this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AIConversationEntity>() {
      @Override
      public AIConversationEntity call() throws Exception {
        // The false argument skips copying the cursor into memory. The finally block closes the
        // cursor and releases the pooled query object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the result lacks a column, instead of reading from a
          // wrong index.
          final int _cursorIndexOfAiBotId = CursorUtil.getColumnIndexOrThrow(_cursor, "aiBotId");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLatestMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "latestMessageId");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final AIConversationEntity _result;
          // Only the first matching row is read. Extra rows for the same aiBotId and uuid are
          // ignored, and an empty result gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpAiBotId;
            if (_cursor.isNull(_cursorIndexOfAiBotId)) {
              _tmpAiBotId = null;
            } else {
              _tmpAiBotId = _cursor.getString(_cursorIndexOfAiBotId);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final Long _tmpLatestMessageId;
            if (_cursor.isNull(_cursorIndexOfLatestMessageId)) {
              _tmpLatestMessageId = null;
            } else {
              _tmpLatestMessageId = _cursor.getLong(_cursorIndexOfLatestMessageId);
            }
            final int _tmpMessageType;
            // messageType, timestamp and conversationId are read as primitives without a null
            // check, matching the primitive parameters of the entity constructor.
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpShowName;
            if (_cursor.isNull(_cursorIndexOfShowName)) {
              _tmpShowName = null;
            } else {
              _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final long _tmpConversationId;
            _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
            _result = new AIConversationEntity(_tmpAiBotId,_tmpUuid,_tmpLatestMessageId,_tmpMessageType,_tmpTimestamp,_tmpShowName,_tmpAvatar,_tmpConversationId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The list is empty because every column maps directly to String, Long, int or long, so no type
   * converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
