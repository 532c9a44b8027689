/*
 * Stores and reads chat messages in the `ai_message` table through Room, turning each
 * `AIMessageEntity` into a row and back. Inserts go through an insertion adapter. Deletes by id or
 * by conversation go through shared statements that are reused between calls. Reads page through a
 * conversation, newest `messageId` first, and build a fresh entity from each cursor row. `BotInfo`
 * is kept as text through `DataConverters` in both directions. Each public method hands its work
 * to `CoroutinesRoom.execute`, which runs the Callable on Room's executor and resumes the given
 * Continuation with the result, so callers reach these methods as suspend functions.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.talrotix.gpark.data.model.aibot.BotInfo;
import com.talrotix.gpark.data.model.entity.AIMessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AiMessageDaoImpl implements AIMessageDao {
  // The one database handle that every adapter and shared statement is built on, and on which each
  // write method opens and ends its transaction.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert, so the SQL is compiled once and its
  // bind logic is applied per entity.
  private final EntityInsertionAdapter<AIMessageEntity> __insertionAdapterOfAIMessageEntity;

  private final EntityDeletionOrUpdateAdapter<AIMessageEntity> __deletionAdapterOfAIMessageEntity;

  private final EntityDeletionOrUpdateAdapter<AIMessageEntity> __updateAdapterOfAIMessageEntity;

  // Compiled lazily by Room and lent out through acquire/release, so one compiled statement serves
  // repeated calls as long as each caller releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUsers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Converts `BotInfo` to text on write and back on read, so the `botInfo` column only ever holds
  // a string or NULL.
  private final DataConverters __dataConverters = new DataConverters();

  public AiMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAIMessageEntity = new EntityInsertionAdapter<AIMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns a `messageId` of 0 into NULL, so an unsaved entity does not store 0
        // as its id. With OR ABORT, a clash on an existing key fails the statement, and the
        // exception reaches the caller through insertMessage.
        return "INSERT OR ABORT INTO `ai_message` (`senderUserID`,`receiverUserID`,`timestamp`,`messageType`,`messageDirection`,`isRead`,`content`,`extra`,`botInfo`,`status`,`messageId`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AIMessageEntity value) {
        if (value.getSenderUserID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSenderUserID());
        }
        if (value.getReceiverUserID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getReceiverUserID());
        }
        statement.bindLong(3, value.getTimestamp());
        statement.bindLong(4, value.getMessageType());
        statement.bindLong(5, value.getMessageDirection());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The reads below treat any
        // nonzero value as true.
        final int _tmp = value.isRead() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (value.getContent() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getContent());
        }
        if (value.getExtra() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getExtra());
        }
        // The converter's output, not the object, decides NULL versus text, so a converter that
        // returns null for some BotInfo also leaves the column NULL.
        final String _tmp_1 = __dataConverters.botInfoToString(value.getBotInfo());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        statement.bindLong(10, value.getStatus());
        statement.bindLong(11, value.getMessageId());
      }
    };
    this.__deletionAdapterOfAIMessageEntity = new EntityDeletionOrUpdateAdapter<AIMessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ai_message` WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AIMessageEntity value) {
        statement.bindLong(1, value.getMessageId());
      }
    };
    this.__updateAdapterOfAIMessageEntity = new EntityDeletionOrUpdateAdapter<AIMessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ai_message` SET `senderUserID` = ?,`receiverUserID` = ?,`timestamp` = ?,`messageType` = ?,`messageDirection` = ?,`isRead` = ?,`content` = ?,`extra` = ?,`botInfo` = ?,`status` = ?,`messageId` = ? WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AIMessageEntity value) {
        if (value.getSenderUserID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSenderUserID());
        }
        if (value.getReceiverUserID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getReceiverUserID());
        }
        statement.bindLong(3, value.getTimestamp());
        statement.bindLong(4, value.getMessageType());
        statement.bindLong(5, value.getMessageDirection());
        final int _tmp = value.isRead() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (value.getContent() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getContent());
        }
        if (value.getExtra() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getExtra());
        }
        final String _tmp_1 = __dataConverters.botInfoToString(value.getBotInfo());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        statement.bindLong(10, value.getStatus());
        statement.bindLong(11, value.getMessageId());
        // The same id fills both the SET list and the WHERE clause, so an update rewrites a row in
        // place and never moves it to a new key.
        statement.bindLong(12, value.getMessageId());
      }
    };
    this.__preparedStmtOfDeleteByUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The OR makes one call clear a whole conversation in both directions. The two pairs only
        // mirror each other because cleanAllMessage binds the ids as sender, receiver, receiver,
        // sender.
        final String _query = "DELETE FROM ai_message WHERE (senderUserID = ?  and receiverUserID = ?)  OR  (senderUserID = ?  and receiverUserID = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ai_message WHERE messageId = ?  ";
        return _query;
      }
    };
  }

  @Override
  public Object insertMessage(final AIMessageEntity entity,
      Continuation<? super Long> continuation) {
    // The `true` flag tells Room the work is a write transaction, so it runs on Room's transaction
    // executor and does not block the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returned without throwing.
        // endTransaction in finally then either commits, or rolls back when the flag was never
        // set.
        __db.beginTransaction();
        try {
          // Returns the SQLite row id of the new row. For a messageId of 0 this is the id the
          // database chose, so callers should take the id from here, not from the entity.
          final long _result = __insertionAdapterOfAIMessageEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteMessageById(final long messageId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Bound before the transaction starts. The release in finally hands the statement back
        // even when the delete throws; otherwise later calls would have to compile a new one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, messageId);
        __db.beginTransaction();
        try {
          // The affected row count is dropped, so deleting an id that does not exist quietly
          // succeeds.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object cleanAllMessage(final String senderUserID, final String receiverUserID,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Example: cleanAllMessage("u1", "b7") binds u1, b7, b7, u1 and removes rows sent u1→b7
        // and b7→u1. If either id is null, `= NULL` is never true in SQL, so that direction
        // matches no rows.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUsers.acquire();
        int _argIndex = 1;
        if (senderUserID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, senderUserID);
        }
        _argIndex = 2;
        if (receiverUserID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, receiverUserID);
        }
        _argIndex = 3;
        if (receiverUserID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, receiverUserID);
        }
        _argIndex = 4;
        if (senderUserID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, senderUserID);
        }
        // Each call runs in its own transaction, so the conversation is either fully deleted or,
        // on failure, left unchanged.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByUsers.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getHistoryMessageList(final String senderUserID, final String receiverUserID,
      final int offset, final int limit, Continuation<? super List<AIMessageEntity>> continuation) {
    // `LIMIT ?, ?` is SQLite's offset-then-count form, bound at 5 and 6. Example: offset 20, limit
    // 20 gives the 21st to 40th rows. Rows are ordered by `messageId`, not `timestamp`, so
    // "newest" here means most recently inserted.
    final String _sql = "SELECT * FROM ai_message WHERE (senderUserID = ?  and receiverUserID = ?)  OR  (senderUserID = ?  and receiverUserID = ?)   ORDER BY messageId DESC LIMIT ?, ?";
    // The 6 is the placeholder count and must match the `?` marks in the SQL. The acquired query
    // is pooled and is returned by the release in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // Same mirrored binding as cleanAllMessage, so the page covers both directions of the
    // conversation between the two ids.
    if (senderUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderUserID);
    }
    _argIndex = 2;
    if (receiverUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiverUserID);
    }
    _argIndex = 3;
    if (receiverUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiverUserID);
    }
    _argIndex = 4;
    if (senderUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderUserID);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 6;
    _statement.bindLong(_argIndex, limit);
    // Passed to execute so that Room can cancel the signal when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The `false` flag means no transaction is opened around this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AIMessageEntity>>() {
      @Override
      public List<AIMessageEntity> call() throws Exception {
        // The cursor is the raw query result. The two extra arguments ask for no cursor copy and
        // give no per-query cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, and the lookup throws if
          // a column is missing. The row loop then reads by index only.
          final int _cursorIndexOfSenderUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUserID");
          final int _cursorIndexOfReceiverUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverUserID");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfMessageDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "messageDirection");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfBotInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "botInfo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          // Sized to the row count so the list does not grow while rows are added. With no
          // matching rows an empty list is returned, not null.
          final List<AIMessageEntity> _result = new ArrayList<AIMessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpSenderUserID;
            // Text columns are checked for NULL first, so a stored NULL reaches the entity as null
            // rather than through getString.
            if (_cursor.isNull(_cursorIndexOfSenderUserID)) {
              _tmpSenderUserID = null;
            } else {
              _tmpSenderUserID = _cursor.getString(_cursorIndexOfSenderUserID);
            }
            final String _tmpReceiverUserID;
            if (_cursor.isNull(_cursorIndexOfReceiverUserID)) {
              _tmpReceiverUserID = null;
            } else {
              _tmpReceiverUserID = _cursor.getString(_cursorIndexOfReceiverUserID);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final int _tmpMessageDirection;
            _tmpMessageDirection = _cursor.getInt(_cursorIndexOfMessageDirection);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            // Any nonzero value counts as read, matching the 1/0 written by the adapters.
            _tmpIsRead = _tmp != 0;
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            final BotInfo _tmpBotInfo;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBotInfo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBotInfo);
            }
            // The converter is called only for non-null text, so a NULL `botInfo` column always
            // yields a null BotInfo, whatever the converter does with null.
            if (_tmp_1 == null) {
              _tmpBotInfo = null;
            } else {
              _tmpBotInfo = __dataConverters.stringToBotInfo(_tmp_1);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            // Arguments follow the table's column order, ending with `messageId`, so a new column
            // needs an entry here, in the constructor and in both adapters.
            _result.add(new AIMessageEntity(_tmpSenderUserID,_tmpReceiverUserID,_tmpTimestamp,_tmpMessageType,_tmpMessageDirection,_tmpIsRead,_tmpContent,_tmpExtra,_tmpBotInfo,_tmpStatus,_tmpMessageId));
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released back to Room. After release
          // the query must not be touched, which is why it lives only inside this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getNewHistoryMessageList(final String senderUserID, final String receiverUserID,
      final int limit, Continuation<? super List<AIMessageEntity>> continuation) {
    // Works like getHistoryMessageList with an offset of 0: one `LIMIT ?` bound at 5 returns the
    // newest `limit` rows of the conversation.
    final String _sql = "SELECT * FROM ai_message WHERE (senderUserID = ?  and receiverUserID = ?)  OR  (senderUserID = ?  and receiverUserID = ?)   ORDER BY messageId DESC LIMIT ?";
    // Five placeholders here: the four mirrored ids and the limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (senderUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderUserID);
    }
    _argIndex = 2;
    if (receiverUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiverUserID);
    }
    _argIndex = 3;
    if (receiverUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiverUserID);
    }
    _argIndex = 4;
    if (senderUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderUserID);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, limit);
    // Used as in the paged query, so cancelling the caller cancels this read too.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AIMessageEntity>>() {
      @Override
      public List<AIMessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSenderUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUserID");
          final int _cursorIndexOfReceiverUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverUserID");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfMessageDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "messageDirection");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfBotInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "botInfo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          // Pre-sized from the cursor count. The loop below builds rows the same way as the paged
          // query, so a change to the row mapping must be made in both methods.
          final List<AIMessageEntity> _result = new ArrayList<AIMessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpSenderUserID;
            if (_cursor.isNull(_cursorIndexOfSenderUserID)) {
              _tmpSenderUserID = null;
            } else {
              _tmpSenderUserID = _cursor.getString(_cursorIndexOfSenderUserID);
            }
            final String _tmpReceiverUserID;
            if (_cursor.isNull(_cursorIndexOfReceiverUserID)) {
              _tmpReceiverUserID = null;
            } else {
              _tmpReceiverUserID = _cursor.getString(_cursorIndexOfReceiverUserID);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final int _tmpMessageDirection;
            _tmpMessageDirection = _cursor.getInt(_cursorIndexOfMessageDirection);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            final BotInfo _tmpBotInfo;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBotInfo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBotInfo);
            }
            if (_tmp_1 == null) {
              _tmpBotInfo = null;
            } else {
              // Like the paged query, stored text goes back to BotInfo only when the column is not
              // NULL.
              _tmpBotInfo = __dataConverters.stringToBotInfo(_tmp_1);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            _result.add(new AIMessageEntity(_tmpSenderUserID,_tmpReceiverUserID,_tmpTimestamp,_tmpMessageType,_tmpMessageDirection,_tmpIsRead,_tmpContent,_tmpExtra,_tmpBotInfo,_tmpStatus,_tmpMessageId));
          }
          return _result;
        } finally {
          // Closing and releasing in finally keeps the pooled query from leaking when a row fails
          // to parse.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list, so no converter instances have to be supplied when the database is
  // built. This class creates its own DataConverters in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
