/*
 * Stores pushed messages in the PushMessage table and reads them back newest first, either as a
 * paged data source or as one list. Writes go through the insert adapter built in the constructor,
 * which maps each PushMessage onto fourteen columns, and reads go through readRows, which maps the
 * same columns back, so the two must list the same columns. The read flag is changed in bulk by
 * setRead, and clear empties the table. Each write method refuses to run inside a suspending
 * transaction and wraps its statement in its own transaction, committed only when the statement
 * returns without throwing.
 */
package com.ralmetia.messages.data;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.DateMillisConverter;
import data.cache.PageCache;
import io.reactivex.Maybe;
import paging.PagingSources;
import push.PushMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed PageCache over the PushMessage table of MessagesDatabase. Records are keyed by id, so
 * saving a record that is already cached replaces it; the body is stored only encrypted, so rows read
 * back with an empty body; the string keys are record ids whose read
 * flag is set (saveKeys) or cleared (removeKeys).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PageCache_Impl implements PageCache {
    // Both readers use this query; DESC on createdAt puts the newest message first, and rows with
    // a NULL createdAt sort last, since SQLite treats NULL as the smallest value.
    private static final String SELECT_ALL = "SELECT * FROM PushMessage ORDER BY createdAt DESC";

    private final RoomDatabase database;
    // Binds each PushMessage to the INSERT OR REPLACE statement; a row that clashes with an
    // existing key is deleted and written again, so saving a message resets every column, the read
    // flag included.
    private final EntityInsertionAdapter<PushMessage> insertAdapter;
    // One reusable DELETE statement, handed out by acquire and taken back by release in clear.
    private final SharedSQLiteStatement clearStatement;

    public PageCache_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<PushMessage>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PushMessage` (`id`,`title`,`encryptedBody`,`read`,`actionType`,`detail`,`createdAt`,`senderName`,`senderEmail`,`loanGuid`,`loanAppGuid`,`contextTitle`,`hasNextPage`,`nextCursor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PushMessage value) {
                // Id and title are bound with no null check, unlike the optional columns below,
                // which have a NULL path.
                statement.bindString(1, value.getId());
                statement.bindString(2, value.title());
                // The body is kept only encrypted (MessageUtils encrypts before saving and
                // decryptMessage restores it), so no plain-text body column is written.
                statement.bindBlob(3, value.getEncryptedBody());
                // SQLite has no boolean type, so read is stored as 1 or 0, and readRows treats any
                // non-zero value as true.
                statement.bindLong(4, value.getRead() ? 1 : 0);
                // Column names differ from the getters here: the type goes to actionType, the url
                // to detail, and further down the borrower guid to loanAppGuid.
                bindNullable(statement, 5, value.getType());
                bindNullable(statement, 6, value.getUrl());
                // The date is stored as epoch milliseconds through DateMillisConverter; a null
                // result is written as SQL NULL instead of a number.
                final Long createdAt = DateMillisConverter.toMillis(value.date());
                if (createdAt == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, createdAt);
                }
                bindNullable(statement, 8, value.senderName());
                bindNullable(statement, 9, value.senderEmail());
                bindNullable(statement, 10, value.getLoanGuid());
                bindNullable(statement, 11, value.getBorrowerGuid());
                bindNullable(statement, 12, value.contextTitle());
                // hasNextPage has three states, NULL when the message has no value, else 1 or 0,
                // and readRows restores the same three.
                final Boolean hasNextPage = value.getHasNextPage();
                if (hasNextPage == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, hasNextPage ? 1 : 0);
                }
                bindNullable(statement, 14, value.getNextCursor());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM PushMessage";
            }
        };
    }

    // Shared by the optional text columns: a null string is written as SQL NULL instead of being
    // passed to bindString.
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    // Each create call returns a fresh LimitOffsetDataSource over SELECT_ALL, which loads pages by
    // LIMIT and OFFSET and is invalidated when the PushMessage table changes, which is why the
    // table name is passed; the one query object acquired here is shared by every data source the
    // factory makes.
    @Override
    public PagingSources.PagingFactory<Integer, PushMessage> pagingSource() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
        return new PagingSources.PagingFactory<Integer, PushMessage>() {
            @Override
            public DataSource<Integer, PushMessage> create() {
                return new LimitOffsetDataSource<PushMessage>(database, _statement, false, true, "PushMessage") {
                    @Override
                    protected List<PushMessage> convertRows(Cursor cursor) {
                        // Each page's cursor is mapped by the same readRows that observePages
                        // uses.
                        return readRows(cursor);
                    }
                };
            }
        };
    }

    // Runs SELECT_ALL once per subscription and emits the whole table as one list; an empty table
    // yields an empty list rather than an empty Maybe, and no scheduler is chosen here, so the
    // query runs on the subscribing thread.
    @Override
    public Maybe<List<PushMessage>> observePages() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
        return Maybe.fromCallable(new Callable<List<PushMessage>>() {
            @Override
            public List<PushMessage> call() throws Exception {
                // With false the cursor is not copied, so rows are read while it is open, and it
                // is closed in finally even when mapping throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    return readRows(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void savePages(List<PushMessage> pages) {
        // All rows go in one transaction, so if any bind or insert throws, none of the list is
        // saved.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(pages);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void saveKeys(List<String> keys) {
        // 1 becomes the read value for every listed id; ids with no row are passed over without
        // error.
        setRead(keys, 1);
    }

    @Override
    public void removeKeys(List<String> keys) {
        // 0 clears the read flag the same way saveKeys sets it.
        setRead(keys, 0);
    }

    /** UPDATE PushMessage SET read = ? WHERE id IN (:keys), one placeholder per key. */
    private void setRead(List<String> keys, int read) {
        this.database.assertNotSuspendingTransaction();
        // The IN list gets one ? per key, so the SQL text depends on the list size and is compiled
        // on each call instead of using a shared statement; three keys give UPDATE PushMessage SET
        // read = ? WHERE id IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE PushMessage SET read = ? WHERE id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, keys.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_stringBuilder.toString());
        // Argument 1 is the read value, so keys start at argument 2; with keys a and b, a binds to
        // 2 and b to 3.
        _stmt.bindLong(1, read);
        int _argIndex = 2;
        for (String _item : keys) {
            // A null key binds NULL, and since id IN (NULL) is never true in SQL, it matches no
            // row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            // The returned count of changed rows is not used.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is released in finally after the transaction ends, so it returns to
        // the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(_stmt);
        }
    }

    // Column indexes are looked up by name once per cursor, and getColumnIndexOrThrow throws when
    // a column is missing, so a table lacking any of these fourteen columns fails before any row
    // is mapped.
    private static List<PushMessage> readRows(Cursor cursor) {
        final int _id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _encryptedBody = CursorUtil.getColumnIndexOrThrow(cursor, "encryptedBody");
        final int _read = CursorUtil.getColumnIndexOrThrow(cursor, "read");
        final int _actionType = CursorUtil.getColumnIndexOrThrow(cursor, "actionType");
        final int _detail = CursorUtil.getColumnIndexOrThrow(cursor, "detail");
        final int _createdAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _senderName = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
        final int _senderEmail = CursorUtil.getColumnIndexOrThrow(cursor, "senderEmail");
        final int _loanGuid = CursorUtil.getColumnIndexOrThrow(cursor, "loanGuid");
        final int _loanAppGuid = CursorUtil.getColumnIndexOrThrow(cursor, "loanAppGuid");
        final int _contextTitle = CursorUtil.getColumnIndexOrThrow(cursor, "contextTitle");
        final int _hasNextPage = CursorUtil.getColumnIndexOrThrow(cursor, "hasNextPage");
        final int _nextCursor = CursorUtil.getColumnIndexOrThrow(cursor, "nextCursor");
        // Presized to the cursor's row count; moveToNext starts from the cursor's current
        // position, which for a fresh cursor is before the first row.
        final List<PushMessage> _result = new ArrayList<PushMessage>(cursor.getCount());
        while (cursor.moveToNext()) {
            // NULL is checked first because getLong returns 0 for a NULL column, which would turn
            // a missing date into the epoch.
            final Date _createdAtValue = DateMillisConverter.toDate(cursor.isNull(_createdAt) ? null : cursor.getLong(_createdAt));
            final Boolean _hasNextPageValue = cursor.isNull(_hasNextPage) ? null : cursor.getInt(_hasNextPage) != 0;
            // Id, title, body blob and read are read with no null check, matching the columns the
            // insert binds without one.
            _result.add(new PushMessage(
                    cursor.getString(_id),
                    cursor.getString(_title),
                    "",
                    cursor.getBlob(_encryptedBody),
                    cursor.getInt(_read) != 0,
                    cursor.isNull(_actionType) ? null : cursor.getString(_actionType),
                    cursor.isNull(_detail) ? null : cursor.getString(_detail),
                    _createdAtValue,
                    cursor.isNull(_senderName) ? null : cursor.getString(_senderName),
                    cursor.isNull(_senderEmail) ? null : cursor.getString(_senderEmail),
                    cursor.isNull(_loanGuid) ? null : cursor.getString(_loanGuid),
                    cursor.isNull(_loanAppGuid) ? null : cursor.getString(_loanAppGuid),
                    cursor.isNull(_contextTitle) ? null : cursor.getString(_contextTitle),
                    _hasNextPageValue,
                    cursor.isNull(_nextCursor) ? null : cursor.getString(_nextCursor)));
        }
        return _result;
    }

    // Lists no converter classes; DateMillisConverter is only called statically here, so no
    // instance of it is needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
