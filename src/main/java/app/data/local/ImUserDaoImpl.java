/*
 * Stores and looks up im_user rows keyed by uuid. The constructor builds reusable statement
 * objects over one shared RoomDatabase: an insertion adapter and an update adapter, each of which
 * binds a MetaSimpleUserEntity to its placeholders. insert and update run their adapter inside an
 * explicit transaction, so a failed write rolls back. count and getById bind the uuid into a
 * pooled read query, run it without a transaction but with a cancellation signal, and release the
 * query in a finally block. The isOfficial flag is stored as 1 or 0 and read back as true for any
 * nonzero value.
 */
package app.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import com.talrotix.gpark.data.model.im.MetaSimpleUserEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Database access for the im_user table. Every method suspends through CoroutinesRoom and delivers
 * its result through its continuation.
 */
public final class ImUserDaoImpl implements MetaSimpleUserDao {
    /**
     * Shared database that every adapter and query in this class is built on and runs against.
     */
    public final RoomDatabase __db;

    /**
     * Holds the INSERT OR ABORT statement; it is built once and reused by each insert call.
     */
    public final EntityInsertionAdapter<MetaSimpleUserEntity> __insertionAdapterOfMetaSimpleUserEntity;

    /**
     * Holds the UPDATE statement matched on uuid; handle binds one entity and runs it.
     */
    public final EntityDeletionOrUpdateAdapter<MetaSimpleUserEntity> __updateAdapterOfMetaSimpleUserEntity;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ImUserDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMetaSimpleUserEntity = new EntityInsertionAdapter<MetaSimpleUserEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a constraint, such as a duplicate unique key,
                // fails the statement with an exception instead of replacing the existing row.
                // insert then propagates that exception and its transaction rolls back.
                return "INSERT OR ABORT INTO `im_user` (`uuid`,`nickname`,`avatar`,`gender`,`remark`,`metaNumber`,`isOfficial`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MetaSimpleUserEntity value) {
                // Positions follow the column list: 1 uuid, 2 nickname, 3 avatar, 4 gender, 5
                // remark, 6 metaNumber, 7 isOfficial. Nullable strings bind SQL NULL, while gender
                // is a primitive int and always binds a number.
                if (value.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUuid());
                }
                if (value.getNickname() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getNickname());
                }
                if (value.getAvatar() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAvatar());
                }
                statement.bindLong(4, value.getGender());
                if (value.getRemark() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getRemark());
                }
                if (value.getMetaNumber() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getMetaNumber());
                }
                final int _tmp;
                // SQLite has no boolean column type, so the flag is written as an integer: true
                // binds 1 and false binds 0.
                _tmp = value.isOfficial() ? 1 : 0;
                statement.bindLong(7, _tmp);
            }
        };
        this.__updateAdapterOfMetaSimpleUserEntity = new EntityDeletionOrUpdateAdapter<MetaSimpleUserEntity>(__db) {
            @Override
            public String createQuery() {
                // uuid appears twice. The SET clause writes the entity's own uuid back, and the
                // WHERE clause uses the same value to find the row, so an update never moves a row
                // to a different uuid. If no row has that uuid, nothing changes and no error is
                // raised.
                return "UPDATE OR ABORT `im_user` SET `uuid` = ?,`nickname` = ?,`avatar` = ?,`gender` = ?,`remark` = ?,`metaNumber` = ?,`isOfficial` = ? WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MetaSimpleUserEntity value) {
                if (value.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUuid());
                }
                if (value.getNickname() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getNickname());
                }
                if (value.getAvatar() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAvatar());
                }
                statement.bindLong(4, value.getGender());
                if (value.getRemark() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getRemark());
                }
                if (value.getMetaNumber() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getMetaNumber());
                }
                final int _tmp;
                _tmp = value.isOfficial() ? 1 : 0;
                statement.bindLong(7, _tmp);
                // Placeholder 8 is the WHERE key and carries the same uuid as placeholder 1; a
                // null uuid binds NULL, which matches no row.
                if (value.getUuid() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getUuid());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM im_user";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final MetaSimpleUserEntity user, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // Begin, write, mark successful, then end in finally. If the insert
                        // throws, the success mark is skipped and endTransaction discards the
                        // write.
                        __db.beginTransaction();
                        try {
                            __insertionAdapterOfMetaSimpleUserEntity.insert(user);
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object update(final MetaSimpleUserEntity user, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        __db.beginTransaction();
                        try {
                            // handle binds the entity and executes the update. The count of
                            // changed rows is not passed on, so callers get Unit however many rows
                            // changed, including none.
                            __updateAdapterOfMetaSimpleUserEntity.handle(user);
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object count(final String uuid, Continuation<? super Integer> continuation) {
        // COUNT(uuid) counts matching rows whose uuid is not null, so the result is 0 or more; for
        // example, two rows with uuid "a" give 2.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(uuid) FROM im_user WHERE uuid = ?", 1);
        int _argIndex = 1;
        // Binding a null uuid gives uuid = NULL, which is never true, so count then returns 0.
        if (uuid == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, uuid);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Reads run outside a transaction; the cancellation signal lets cancelling the calling
        // coroutine interrupt the query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                        try {
                            final Integer _result;
                            // An aggregate query returns one row even when nothing matches, so the
                            // else branch that yields 0 applies only to a cursor with no row at
                            // all.
                            if(_cursor.moveToFirst()) {
                                final int _tmp;
                                _tmp = _cursor.getInt(0);
                                _result = _tmp;
                            } else {
                                _result = 0;
                            }
                            return _result;
                        } finally {
                            // The cursor is closed and the query released whether or not reading
                            // fails. After release the pooled query may be handed to another
                            // caller, so it is not touched again.
                            _cursor.close();
                            statement.release();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object getById(final String uuid, Continuation<? super MetaSimpleUserEntity> continuation) {
        // As in count, a null uuid binds NULL and matches nothing, so the call then resumes with
        // null.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM im_user WHERE uuid = ?", 1);
        int _argIndex = 1;
        if (uuid == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, uuid);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MetaSimpleUserEntity>() {
                    @Override
                    public MetaSimpleUserEntity call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                        try {
                            // Column positions are looked up by name in the SELECT * result, and
                            // the lookup throws if any of the seven columns is absent. The mapping
                            // below therefore does not depend on the column order in the table.
                            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                            final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
                            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                            final int _cursorIndexOfMetaNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "metaNumber");
                            final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfficial");
                            final MetaSimpleUserEntity _result;
                            // Only the first row becomes the result; with no matching row the
                            // continuation receives null.
                            if(_cursor.moveToFirst()) {
                                final String _tmpUuid;
                                if (_cursor.isNull(_cursorIndexOfUuid)) {
                                    _tmpUuid = null;
                                } else {
                                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                                }
                                final String _tmpNickname;
                                if (_cursor.isNull(_cursorIndexOfNickname)) {
                                    _tmpNickname = null;
                                } else {
                                    _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                                }
                                final String _tmpAvatar;
                                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                                    _tmpAvatar = null;
                                } else {
                                    _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                                }
                                final int _tmpGender;
                                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                                final String _tmpRemark;
                                if (_cursor.isNull(_cursorIndexOfRemark)) {
                                    _tmpRemark = null;
                                } else {
                                    _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                                }
                                final String _tmpMetaNumber;
                                if (_cursor.isNull(_cursorIndexOfMetaNumber)) {
                                    _tmpMetaNumber = null;
                                } else {
                                    _tmpMetaNumber = _cursor.getString(_cursorIndexOfMetaNumber);
                                }
                                final boolean _tmpIsOfficial;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfIsOfficial);
                                // Any nonzero stored value reads as true, so 1 and, say, 5 both
                                // give true, and only 0 gives false.
                                _tmpIsOfficial = _tmp != 0;
                                _result = new MetaSimpleUserEntity(_tmpUuid,_tmpNickname,_tmpAvatar,_tmpGender,_tmpRemark,_tmpMetaNumber,_tmpIsOfficial);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            statement.release();
                        }
                    }
                }, continuation);
    }

    /**
     * Empty because every column maps to a String, int or boolean handled inline, so no type
     * converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
