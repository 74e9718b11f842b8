/*
 * Room-style data access for the custom_form_requests table. Each row holds a JSON column,
 * request_data, plus three text keys: guid, loan_guid and contact_guid. Writes run synchronously
 * inside a transaction on the calling thread. Reads return an RxJava Maybe that runs its query
 * only when subscribed. The request object is turned into JSON and back by CustomFormRequestCodec,
 * both in the insert binding and in each row mapping. The three read methods share the same column
 * lookup and row-to-entity mapping.
 */
package app.customform.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.customform.CustomFormRequestEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds the database together with one reusable insert adapter and one delete statement. Both are
 * built once in the constructor and shared by every call.
 */
public final class CustomFormRequestDao implements RequestDao {
    private final RoomDatabase database;
    /**
     * The insert adapter binds the four columns in the same order as the INSERT column list. Slot
     * 1 is the JSON, then guid, loan_guid and contact_guid.
     */
    private final EntityInsertionAdapter<CustomFormRequestEntity> insertAdapter;
    /**
     * Wraps the DELETE statement. It is acquired and released around each use.
     */
    private final SharedSQLiteStatement deleteAdapter;

    public CustomFormRequestDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CustomFormRequestEntity>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that collides with an existing one on a unique key
                // or primary key takes the old row's place instead of failing.
                return "INSERT OR REPLACE INTO `custom_form_requests` (`request_data`,`guid`,`loan_guid`,`contact_guid`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CustomFormRequestEntity value) {
                // The nested request object is serialized here, so the request_data column holds
                // whatever text the codec produces.
                String requestContentJson = CustomFormRequestCodec.toJson(value.getCustomFormRequest());
                // A null from the codec, or a null key, is bound as SQL NULL rather than passed to
                // bindString.
                if (requestContentJson == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, requestContentJson);
                }
                if (value.getGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getGuid());
                }
                if (value.getLoanGuid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getLoanGuid());
                }
                if (value.getContactGuid() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getContactGuid());
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This removes every row in the table; there is no WHERE clause.
                return "DELETE FROM custom_form_requests";
            }
        };
    }

    @Override
    public void saveAll(List<CustomFormRequestEntity> requests) {
        // setTransactionSuccessful() is reached only when insert() returns normally, and endTransaction() runs in finally either way.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // When given a list, every entity is inserted inside this single transaction. If one
            // insert throws, the whole batch is rolled back.
            this.insertAdapter.insert(requests);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Empties the table in a transaction and leaves the row count uncounted, because the value
     * from executeUpdateDelete() is discarded.
     */
    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken before the try and handed back through release() in finally, even when
        // executeUpdateDelete() throws.
        SupportSQLiteStatement acquiredReusableStatement = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            acquiredReusableStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(acquiredReusableStatement);
        }
    }

    /**
     * Finds all rows with the given contact_guid. The query is bound now but only runs when the
     * returned Maybe is subscribed.
     */
    @Override
    public Maybe<List<CustomFormRequestEntity>> getByContact(String contactGuid) {
        // The 1 is the number of bind arguments this query has.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM custom_form_requests WHERE contact_guid = ?", 1);
        // Binding NULL gives "contact_guid = NULL", which is never true in SQL, so a null key
        // returns an empty list.
        if (contactGuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, contactGuid);
        }
        // Maybe.fromCallable defers the work to subscription time. A non-null list, even an empty
        // one, is emitted as a success value.
        return Maybe.fromCallable(new Callable<List<CustomFormRequestEntity>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<CustomFormRequestEntity> call() throws Exception {
                // The false and null arguments mean the cursor is not copied and no cancellation
                // signal is used.
                Cursor _cursor = DBUtil.query(CustomFormRequestDao.this.database, _statement, false, null);
                try {
                    // Column positions are looked up once per query. If a column is missing, the
                    // call throws instead of reading the wrong index.
                    int _cursorIndexOfRequestData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_data");
                    int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
                    int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_guid");
                    int _cursorIndexOfContactGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
                    // The list is sized to the cursor's row count before the loop.
                    List<CustomFormRequestEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // A NULL column becomes a Java null. request_data is passed through the
                        // codec's fromJson, and the constructor takes JSON, guid, loan_guid and
                        // contact_guid in that order.
                        CustomFormRequestEntity _item = new CustomFormRequestEntity(CustomFormRequestCodec.fromJson(_cursor.isNull(_cursorIndexOfRequestData) ? null : _cursor.getString(_cursorIndexOfRequestData)), _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getString(_cursorIndexOfGuid), _cursor.isNull(_cursorIndexOfLoanGuid) ? null : _cursor.getString(_cursorIndexOfLoanGuid), _cursor.isNull(_cursorIndexOfContactGuid) ? null : _cursor.getString(_cursorIndexOfContactGuid));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed whether the mapping finishes or throws.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Same flow as getByContact, but it filters on loan_guid. A null key also yields an empty
     * list.
     */
    @Override
    public Maybe<List<CustomFormRequestEntity>> getByLoan(String loanGuid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM custom_form_requests WHERE loan_guid = ?", 1);
        if (loanGuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, loanGuid);
        }
        return Maybe.fromCallable(new Callable<List<CustomFormRequestEntity>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<CustomFormRequestEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(CustomFormRequestDao.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfRequestData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_data");
                    int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
                    int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_guid");
                    int _cursorIndexOfContactGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
                    List<CustomFormRequestEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        CustomFormRequestEntity _item = new CustomFormRequestEntity(CustomFormRequestCodec.fromJson(_cursor.isNull(_cursorIndexOfRequestData) ? null : _cursor.getString(_cursorIndexOfRequestData)), _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getString(_cursorIndexOfGuid), _cursor.isNull(_cursorIndexOfLoanGuid) ? null : _cursor.getString(_cursorIndexOfLoanGuid), _cursor.isNull(_cursorIndexOfContactGuid) ? null : _cursor.getString(_cursorIndexOfContactGuid));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Looks up one request by guid. If no row matches, _result stays null, and the Maybe then
     * completes without a value instead of emitting.
     */
    @Override
    public Maybe<CustomFormRequestEntity> getByGuid(String guid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM custom_form_requests WHERE guid = ?", 1);
        if (guid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, guid);
        }
        return Maybe.fromCallable(new Callable<CustomFormRequestEntity>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public CustomFormRequestEntity call() throws Exception {
                CustomFormRequestEntity _result = null;
                Cursor _cursor = DBUtil.query(CustomFormRequestDao.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfRequestData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_data");
                    int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
                    int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_guid");
                    int _cursorIndexOfContactGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
                    // Only the first row is read, so a second row with the same guid would be
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new CustomFormRequestEntity(CustomFormRequestCodec.fromJson(_cursor.isNull(_cursorIndexOfRequestData) ? null : _cursor.getString(_cursorIndexOfRequestData)), _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getString(_cursorIndexOfGuid), _cursor.isNull(_cursorIndexOfLoanGuid) ? null : _cursor.getString(_cursorIndexOfLoanGuid), _cursor.isNull(_cursorIndexOfContactGuid) ? null : _cursor.getString(_cursorIndexOfContactGuid));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Writes one entity in its own transaction with INSERT OR REPLACE semantics. An existing row
     * with the same key is overwritten.
     */
    @Override
    public void save(CustomFormRequestEntity request) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Single-row form of saveAll, inside the same beginTransaction()/setTransactionSuccessful()/endTransaction() bracket.
            this.insertAdapter.insert(request);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns no converter classes, because the JSON conversion is done inline through
     * CustomFormRequestCodec.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
