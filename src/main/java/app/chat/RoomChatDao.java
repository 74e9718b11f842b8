/*
 * Stores and reads chat data in a Room SQLite database, implementing ChatLocalStore with SQL
 * written and bound by hand. The constructor builds five insertion adapters, one each for Channel,
 * User, CrossRefEntity, ChatMessage and LastUpdated, plus seven reusable DELETE statements, all
 * tied to the single RoomDatabase passed in. Inserts and clears run synchronously on the calling
 * thread inside a begin, setTransactionSuccessful, end sequence. Reads and deletes that take a
 * Continuation hand a Callable to CoroutinesRoom.execute, and observeMessages returns LiveData
 * that reruns its query whenever ChatMessage changes. Dates cross the boundary through
 * DateMillisConverter in both directions, so stored dates and date parameters must share its unit.
 */
package app.chat;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.converter.DateMillisConverter;
import chat.Channel;
import chat.ChatMessage;
import chat.CrossRefEntity;
import chat.LastUpdated;
import chat.User;
import kotlin.coroutines.Continuation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Has no mutable state of its own: every field is final and set once in the constructor, and each
 * method works only through those fields and the database.
 */
public final class RoomChatDao implements ChatLocalStore {
    /**
     * The one database that every adapter, statement and query here is bound to; each transaction
     * begun in this class is begun on it.
     */
    private final RoomDatabase database;
    /**
     * Each insertion adapter pairs a fixed INSERT OR REPLACE string with a bind() that copies the
     * entity's getters into numbered placeholders; insert() reuses the compiled statement for each
     * entity it is given.
     */
    private final androidx.room.EntityInsertionAdapter<Channel> channelInsertAdapter;
    private final androidx.room.EntityInsertionAdapter<User> userInsertAdapter;
    private final androidx.room.EntityInsertionAdapter<CrossRefEntity> crossRefInsertAdapter;
    private final androidx.room.EntityInsertionAdapter<ChatMessage> chatMessageInsertAdapter;
    private final androidx.room.EntityInsertionAdapter<LastUpdated> lastUpdatedInsertAdapter;
    /**
     * Each SharedSQLiteStatement compiles its DELETE once and hands it out through acquire().
     * Callers must give it back with release() so that later calls can reuse it.
     */
    private final androidx.room.SharedSQLiteStatement deleteDeliveredMessagesStatement;
    private final androidx.room.SharedSQLiteStatement deleteMessageByGuidStatement;
    private final androidx.room.SharedSQLiteStatement deleteLastUpdatedStatement;
    private final androidx.room.SharedSQLiteStatement clearChannelsStatement;
    private final androidx.room.SharedSQLiteStatement clearUsersStatement;
    private final androidx.room.SharedSQLiteStatement clearCrossRefsStatement;
    private final androidx.room.SharedSQLiteStatement clearMessagesStatement;

    /**
     * Builds every adapter and statement up front against the given database. Room compiles each
     * createQuery() string only when that statement is first acquired, so SQL errors surface on
     * first use, not here.
     */
    public RoomChatDao(final RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means a Channel that clashes with an existing key replaces the stored
        // row instead of failing the insert.
        this.channelInsertAdapter = new androidx.room.EntityInsertionAdapter<Channel>(database) {
            @Override
            public String createQuery() {
                // bind() fills the seven placeholders by position in this column order. Adding,
                // removing or reordering a column means changing both this string and every index
                // in bind().
                return "INSERT OR REPLACE INTO `Channel` (`channelId`,`guid`,`displayName`,`unread`,`previewText`,`updatedAt`,`lastFailedMessage`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Channel value) {
                // channelId is bound as a plain long with no nullif, so an id of 0 is stored as 0,
                // unlike the User and ChatMessage adapters below.
                statement.bindLong(1, value.getChannelId());
                if (value.getGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getGuid());
                }
                if (value.getDisplayName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDisplayName());
                }
                // Booleans are stored as integers: true as 1 and false as 0.
                final int _tmp = value.getUnread() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (value.getPreviewText() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPreviewText());
                }
                // A null date is written as SQL NULL. Otherwise the value comes from
                // DateMillisConverter.toMillis, the same unit that the date comparison in getMessages
                // works in.
                final Long _tmp_1 = DateMillisConverter.toMillis(value.getUpdatedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_1);
                }
                // lastFailedMessage follows the same null-or-converted rule as updatedAt and goes
                // into placeholder 7.
                final Long _tmp_2 = DateMillisConverter.toMillis(value.getLastFailedMessage());
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_2);
                }
            }
        };
        // Writes User rows; like the other adapters it replaces a row whose key clashes.
        this.userInsertAdapter = new androidx.room.EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound userId of 0 into NULL, so a User with id 0 is written
                // with a NULL id rather than the literal 0. Any other id is written as given.
                return "INSERT OR REPLACE INTO `User` (`userId`,`guid`,`firstName`,`lastName`,`fullName`,`imageUrl`,`isMe`,`email`,`contactType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final User value) {
                // Feeds the nullif placeholder: userId 0 reaches the table as NULL, userId 42 as
                // 42.
                statement.bindLong(1, value.getUserId());
                if (value.getGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getGuid());
                }
                if (value.getFirstName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLastName());
                }
                if (value.getFullName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFullName());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getImageUrl());
                }
                // isMe is stored as 1 or 0 in placeholder 7, between imageUrl and email, matching
                // the column list above.
                final int _tmp = value.isMe() ? 1 : 0;
                statement.bindLong(7, _tmp);
                if (value.getEmail() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getEmail());
                }
                if (value.getContactType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getContactType());
                }
            }
        };
        // Writes a channel-to-user link. Both ids are primitive longs, so there is no null branch,
        // and a pair clashing with an existing key replaces it.
        this.crossRefInsertAdapter = new androidx.room.EntityInsertionAdapter<CrossRefEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CrossRef` (`channelId`,`userId`) VALUES (?,?)";
            }

            @Override
            protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final CrossRefEntity value) {
                statement.bindLong(1, value.getChannelId());
                statement.bindLong(2, value.getUserId());
            }
        };
        this.chatMessageInsertAdapter = new androidx.room.EntityInsertionAdapter<ChatMessage>(database) {
            @Override
            public String createQuery() {
                // Eleven placeholders in the order bind() follows; the first goes through nullif,
                // so an id of 0 is stored as NULL. These column names, including message_guid,
                // channel_guid and _previewText, must match the names the three readers look up
                // with getColumnIndexOrThrow.
                return "INSERT OR REPLACE INTO `ChatMessage` (`id`,`message_guid`,`channel_guid`,`fromMe`,`name`,`date`,`text`,`failed`,`delivered`,`isSystemMessage`,`_previewText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final ChatMessage value) {
                // Bound to the nullif placeholder: for example id 0 is stored as NULL, id 15 as
                // 15.
                statement.bindLong(1, value.getId());
                if (value.getMessageGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMessageGuid());
                }
                if (value.getChannelGuid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getChannelGuid());
                }
                final int _tmp = value.getFromMe() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (value.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getName());
                }
                // If toMillis returns null the date column is written as NULL. Every reader in
                // this class throws IllegalStateException when a row's date converts back to null,
                // so such a row makes later reads of its channel fail.
                final Long _tmp_1 = DateMillisConverter.toMillis(value.getDate());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_1);
                }
                if (value.getText() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getText());
                }
                // failed, delivered and isSystemMessage are stored as exactly 1 or 0. The failed =
                // 1 and delivered = 1 filters in the queries below depend on this encoding.
                final int _tmp_2 = value.getFailed() ? 1 : 0;
                statement.bindLong(8, _tmp_2);
                final int _tmp_3 = value.getDelivered() ? 1 : 0;
                statement.bindLong(9, _tmp_3);
                final int _tmp_4 = value.isSystemMessage() ? 1 : 0;
                statement.bindLong(10, _tmp_4);
                if (value.getPreviewText() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getPreviewText());
                }
            }
        };
        // Writes a row of channel guid and converted date; insertPagingKey stores it, getChannel
        // reads it and deleteChannel removes it.
        this.lastUpdatedInsertAdapter = new androidx.room.EntityInsertionAdapter<LastUpdated>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LastUpdated` (`channel_guid`,`date`) VALUES (?,?)";
            }

            @Override
            protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final LastUpdated value) {
                if (value.getChannelGuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getChannelGuid());
                }
                // A null converted date is stored as NULL, which getChannel later rejects with
                // IllegalStateException when it reads the row back.
                final Long _tmp = DateMillisConverter.toMillis(value.getDate());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
            }
        };
        // Deletes only the given channel's messages whose delivered flag is 1; rows in that
        // channel with delivered = 0 stay.
        this.deleteDeliveredMessagesStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ChatMessage WHERE channel_guid = ? AND delivered = 1";
            }
        };
        // Removes every row with the given message guid; if several rows share the guid, all of
        // them go.
        this.deleteMessageByGuidStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ChatMessage WHERE message_guid = ?";
            }
        };
        // Removes the LastUpdated rows of one channel and nothing else.
        this.deleteLastUpdatedStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM LastUpdated WHERE channel_guid = ?";
            }
        };
        // The four clear statements take no parameters and each empties one whole table.
        this.clearChannelsStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Channel";
            }
        };
        this.clearUsersStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM User";
            }
        };
        this.clearCrossRefsStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM CrossRef";
            }
        };
        this.clearMessagesStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ChatMessage";
            }
        };
    }

    /**
     * Blocking read: returns the date of the failed message with the highest id in the channel,
     * taken from ChatMessage rather than LastUpdated. For example failed rows with ids 3 and 8
     * give the date of row 8; with no failed row in the channel the result is null.
     */
    @Override
    public Date getLastUpdated(final String channelGuid) {
        final String sql = "SELECT date FROM ChatMessage WHERE channel_guid = ? AND failed = 1 ORDER BY id DESC LIMIT 1";
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        // A null guid binds NULL, and channel_guid = NULL is never true in SQL, so the method then
        // returns null.
        if (channelGuid == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, channelGuid);
        }
        // Throws rather than run this blocking read on a thread inside a suspending Room
        // transaction.
        database.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and the null signal means this read cannot
        // be cancelled.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            final Date _result;
            // When no row matches, the result is null. A NULL date column is passed on to
            // DateMillisConverter.toDate unchanged.
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = DateMillisConverter.toDate(_tmp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, on the normal path
            // and when mapping throws.
            _cursor.close();
            query.release();
        }
    }

    /**
     * Suspend-style read: returns up to limit messages of the channel whose date is at or after
     * failedSinceTimestamp, newest id first. For example ids 4, 6 and 9 passing the date filter
     * with limit 2 give [9, 6]. A limit of 0 yields an empty list, and SQLite treats a negative
     * limit as no bound.
     */
    @Override
    public Object getMessages(final String channelGuid, final long failedSinceTimestamp,
            final int limit, final Continuation<? super List<ChatMessage>> continuation) {
        final String sql = "SELECT * FROM ChatMessage WHERE channel_guid = ? AND date >= ? ORDER BY id DESC LIMIT ?";
        // Three arguments, bound by position below: the channel guid, the lower date bound and the
        // row limit.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, 3);
        int _argIndex = 1;
        if (channelGuid == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, channelGuid);
        }
        _argIndex = 2;
        // Must be in the unit that DateMillisConverter.toMillis stores. Otherwise the >= comparison
        // matches the wrong rows.
        query.bindLong(_argIndex, failedSinceTimestamp);
        _argIndex = 3;
        query.bindLong(_argIndex, limit);
        // Passed to CoroutinesRoom.execute, which cancels this signal if the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // The returned Object is the suspend-function result: Room runs the callable through its
        // coroutine support and resumes continuation with the list.
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    // Column indexes are looked up by name once per call; a missing column throws
                    // IllegalArgumentException before any row is read.
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMessageGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "message_guid");
                    final int _cursorIndexOfChannelGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channel_guid");
                    final int _cursorIndexOfFromMe = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fromMe");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfFailed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
                    final int _cursorIndexOfDelivered = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
                    final int _cursorIndexOfIsSystemMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemMessage");
                    final int _cursorIndexOfPreviewText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_previewText");
                    // Sized from the row count; when nothing matches, the result is an empty list,
                    // never null.
                    final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpMessageGuid;
                        if (_cursor.isNull(_cursorIndexOfMessageGuid)) {
                            _tmpMessageGuid = null;
                        } else {
                            _tmpMessageGuid = _cursor.getString(_cursorIndexOfMessageGuid);
                        }
                        final String _tmpChannelGuid;
                        if (_cursor.isNull(_cursorIndexOfChannelGuid)) {
                            _tmpChannelGuid = null;
                        } else {
                            _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
                        }
                        final boolean _tmpFromMe;
                        final int _tmp;
                        // Any non-zero integer reads as true: 1 or 2 give true, 0 gives false.
                        _tmp = _cursor.getInt(_cursorIndexOfFromMe);
                        _tmpFromMe = _tmp != 0;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Date _tmpDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
                        }
                        // A row whose date converts to null aborts the whole read with
                        // IllegalStateException; no partial list is returned, and the finally
                        // still closes the cursor and releases the query.
                        final Date _tmp_2 = DateMillisConverter.toDate(_tmp_1);
                        if (_tmp_2 == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        } else {
                            _tmpDate = _tmp_2;
                        }
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final boolean _tmpFailed;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfFailed);
                        _tmpFailed = _tmp_3 != 0;
                        final boolean _tmpDelivered;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfDelivered);
                        _tmpDelivered = _tmp_4 != 0;
                        final boolean _tmpIsSystemMessage;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
                        _tmpIsSystemMessage = _tmp_5 != 0;
                        final String _tmpPreviewText;
                        if (_cursor.isNull(_cursorIndexOfPreviewText)) {
                            _tmpPreviewText = null;
                        } else {
                            _tmpPreviewText = _cursor.getString(_cursorIndexOfPreviewText);
                        }
                        // Arguments go by position in table column order; the same constructor
                        // call is repeated in getMessage and observeMessages and must change with
                        // it.
                        final ChatMessage _item = new ChatMessage(_tmpId,_tmpMessageGuid,_tmpChannelGuid,_tmpFromMe,_tmpName,_tmpDate,_tmpText,_tmpFailed,_tmpDelivered,_tmpIsSystemMessage,_tmpPreviewText);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query is released here because this call runs it only once;
                    // observeMessages keeps its query for reruns instead.
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Suspend-style lookup of one message by guid. Returns null when none matches; with duplicate
     * guids it returns whichever row SQLite yields first, since the SQL has no ORDER BY.
     */
    @Override
    public Object getMessage(final String messageGuid,
            final Continuation<? super ChatMessage> continuation) {
        final String sql = "SELECT * FROM ChatMessage WHERE message_guid = ? LIMIT 1";
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        if (messageGuid == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, messageGuid);
        }
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ChatMessage>() {
            @Override
            public ChatMessage call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMessageGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "message_guid");
                    final int _cursorIndexOfChannelGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channel_guid");
                    final int _cursorIndexOfFromMe = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fromMe");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfFailed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
                    final int _cursorIndexOfDelivered = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
                    final int _cursorIndexOfIsSystemMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemMessage");
                    final int _cursorIndexOfPreviewText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_previewText");
                    final ChatMessage _result;
                    // Only the first row is mapped, so LIMIT 1 and moveToFirst agree on a single
                    // result.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpMessageGuid;
                        if (_cursor.isNull(_cursorIndexOfMessageGuid)) {
                            _tmpMessageGuid = null;
                        } else {
                            _tmpMessageGuid = _cursor.getString(_cursorIndexOfMessageGuid);
                        }
                        final String _tmpChannelGuid;
                        if (_cursor.isNull(_cursorIndexOfChannelGuid)) {
                            _tmpChannelGuid = null;
                        } else {
                            _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
                        }
                        final boolean _tmpFromMe;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFromMe);
                        _tmpFromMe = _tmp != 0;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Date _tmpDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
                        }
                        // Same non-null date rule as getMessages: a null conversion throws instead
                        // of returning a message.
                        final Date _tmp_2 = DateMillisConverter.toDate(_tmp_1);
                        if (_tmp_2 == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        } else {
                            _tmpDate = _tmp_2;
                        }
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final boolean _tmpFailed;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfFailed);
                        _tmpFailed = _tmp_3 != 0;
                        final boolean _tmpDelivered;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfDelivered);
                        _tmpDelivered = _tmp_4 != 0;
                        final boolean _tmpIsSystemMessage;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
                        _tmpIsSystemMessage = _tmp_5 != 0;
                        final String _tmpPreviewText;
                        if (_cursor.isNull(_cursorIndexOfPreviewText)) {
                            _tmpPreviewText = null;
                        } else {
                            _tmpPreviewText = _cursor.getString(_cursorIndexOfPreviewText);
                        }
                        _result = new ChatMessage(_tmpId,_tmpMessageGuid,_tmpChannelGuid,_tmpFromMe,_tmpName,_tmpDate,_tmpText,_tmpFailed,_tmpDelivered,_tmpIsSystemMessage,_tmpPreviewText);
                    } else {
                        // No row, which includes the null-guid case because NULL never equals
                        // anything in SQL, gives a null result.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Suspend-style read of the LastUpdated row for a channel guid; returns null when the channel
     * has no such row.
     */
    @Override
    public Object getChannel(final String channelGuid,
            final Continuation<? super LastUpdated> continuation) {
        final String sql = "SELECT * FROM LastUpdated WHERE channel_guid = ?";
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        if (channelGuid == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, channelGuid);
        }
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // inTransaction is false, so this read is not wrapped in a Room transaction.
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LastUpdated>() {
            @Override
            public LastUpdated call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    final int _cursorIndexOfChannelGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channel_guid");
                    final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final LastUpdated _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpChannelGuid;
                        if (_cursor.isNull(_cursorIndexOfChannelGuid)) {
                            _tmpChannelGuid = null;
                        } else {
                            _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
                        }
                        final Date _tmpDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        // A row whose date converts to null throws IllegalStateException instead
                        // of yielding a LastUpdated.
                        final Date _tmp_1 = DateMillisConverter.toDate(_tmp);
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        } else {
                            _tmpDate = _tmp_1;
                        }
                        // With several matching rows, only the first one the cursor yields is
                        // returned.
                        _result = new LastUpdated(_tmpChannelGuid, _tmpDate);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Writes all users through one adapter call. database.setTransactionSuccessful() is reached only if that call did not
     * throw, while database.endTransaction() runs on every path. Keep the write between the two so that a
     * failure skips setTransactionSuccessful().
     */
    @Override
    public void insertUsers(final List<User> users) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each user is bound and executed in turn through one compiled statement; an empty
            // list writes nothing and still commits.
            userInsertAdapter.insert(users);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes the given channels through the Channel adapter in one transaction: either all rows
     * land or, if one insert throws, endTransaction runs without success and none are kept.
     */
    @Override
    public void insertCrossRefs(final List<Channel> channels) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each Channel replaces any row whose key it clashes with, so calling this twice with
            // the same channels leaves one copy of each.
            channelInsertAdapter.insert(channels);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes one LastUpdated row in its own transaction; INSERT OR REPLACE swaps out a row with a
     * clashing key.
     */
    @Override
    public void insertPagingKey(final LastUpdated pagingKey) {
        // Blocking write, so it refuses to run inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            lastUpdatedInsertAdapter.insert(pagingKey);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns LiveData of the channel's messages with failed = 1, in no set order since the SQL
     * has no ORDER BY. While the LiveData is active Room reruns call() each time the ChatMessage
     * table is invalidated, so each write to that table produces a fresh list.
     */
    @Override
    public LiveData<List<ChatMessage>> observeMessages(final String channelGuid) {
        final String sql = "SELECT * FROM ChatMessage WHERE channel_guid = ? AND failed = 1";
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        if (channelGuid == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, channelGuid);
        }
        // Only ChatMessage is watched, so writes to other tables do not refresh this LiveData;
        // false runs call() outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"ChatMessage"}, false, new Callable<List<ChatMessage>>() {
            // The query is reused on every refresh, so it is only released when this callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<ChatMessage> call() throws Exception {
                // The cursor is closed after each run while the query is kept, because the same
                // bound query serves every refresh.
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMessageGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "message_guid");
                    final int _cursorIndexOfChannelGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channel_guid");
                    final int _cursorIndexOfFromMe = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fromMe");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfFailed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
                    final int _cursorIndexOfDelivered = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
                    final int _cursorIndexOfIsSystemMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemMessage");
                    final int _cursorIndexOfPreviewText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_previewText");
                    final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpMessageGuid;
                        if (_cursor.isNull(_cursorIndexOfMessageGuid)) {
                            _tmpMessageGuid = null;
                        } else {
                            _tmpMessageGuid = _cursor.getString(_cursorIndexOfMessageGuid);
                        }
                        final String _tmpChannelGuid;
                        if (_cursor.isNull(_cursorIndexOfChannelGuid)) {
                            _tmpChannelGuid = null;
                        } else {
                            _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
                        }
                        final boolean _tmpFromMe;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFromMe);
                        _tmpFromMe = _tmp != 0;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Date _tmpDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
                        }
                        // A null converted date throws out of call(), so that refresh produces no
                        // list.
                        final Date _tmp_2 = DateMillisConverter.toDate(_tmp_1);
                        if (_tmp_2 == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        } else {
                            _tmpDate = _tmp_2;
                        }
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final boolean _tmpFailed;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfFailed);
                        _tmpFailed = _tmp_3 != 0;
                        final boolean _tmpDelivered;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfDelivered);
                        _tmpDelivered = _tmp_4 != 0;
                        final boolean _tmpIsSystemMessage;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
                        _tmpIsSystemMessage = _tmp_5 != 0;
                        final String _tmpPreviewText;
                        if (_cursor.isNull(_cursorIndexOfPreviewText)) {
                            _tmpPreviewText = null;
                        } else {
                            _tmpPreviewText = _cursor.getString(_cursorIndexOfPreviewText);
                        }
                        // Built with the same positional constructor call as getMessages and
                        // getMessage.
                        final ChatMessage _item = new ChatMessage(_tmpId,_tmpMessageGuid,_tmpChannelGuid,_tmpFromMe,_tmpName,_tmpDate,_tmpText,_tmpFailed,_tmpDelivered,_tmpIsSystemMessage,_tmpPreviewText);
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
     * Writes one ChatMessage in its own transaction; its id goes through nullif, so 0 is stored as
     * NULL.
     */
    @Override
    public void insertChannel(final ChatMessage message) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A message clashing with an existing key replaces the stored row, which also lets a
            // caller rewrite a message's failed or delivered flag.
            chatMessageInsertAdapter.insert(message);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes one link between a channel and a user. Same ordering of setTransactionSuccessful() and endTransaction() as insertUsers.
     */
    @Override
    public void insertMessage(final CrossRefEntity crossRef) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            crossRefInsertAdapter.insert(crossRef);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns an immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static List<Class<?>> getEmptyClassList() {
        return Collections.emptyList();
    }

    /**
     * Suspend-style delete of the channel's messages with delivered = 1. For example a channel
     * holding three delivered and two undelivered messages keeps the two undelivered ones; a null
     * guid matches nothing.
     */
    @Override
    public Object deleteChannelMessages(final String channelGuid,
            final Continuation<? super Unit> continuation) {
        // true asks Room to run the callable on its transaction executor; the callable still opens
        // its own transaction around the delete.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Takes the shared compiled DELETE, or a fresh one if another caller holds it at
                // this moment.
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteDeliveredMessagesStatement.acquire();
                int _argIndex = 1;
                if (channelGuid == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, channelGuid);
                }
                // The statement is bound before database.beginTransaction(). database.endTransaction() and then the return of
                // _stmt through release() sit in the finally, so both run even if execution throws.
                database.beginTransaction();
                try {
                    // The affected row count is discarded, so a channel with no delivered messages
                    // completes normally.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteDeliveredMessagesStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Suspend-style delete of every message with the given guid, using the same binding,
     * transaction and release order as deleteChannelMessages.
     */
    @Override
    public Object deleteMessage(final String messageGuid, final Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteMessageByGuidStatement.acquire();
                int _argIndex = 1;
                if (messageGuid == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, messageGuid);
                }
                database.beginTransaction();
                try {
                    // The row count is discarded, so deleting a guid that matches no rows
                    // completes normally.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteMessageByGuidStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Suspend-style delete of the channel's LastUpdated rows only; its Channel row and its
     * messages are not touched by this statement.
     */
    @Override
    public Object deleteChannel(final String channelGuid, final Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteLastUpdatedStatement.acquire();
                int _argIndex = 1;
                if (channelGuid == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, channelGuid);
                }
                // The delete commits only if executeUpdateDelete returns; an exception skips
                // setTransactionSuccessful and endTransaction rolls it back.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteLastUpdatedStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Empties the CrossRef table in one blocking transaction. Each clear method commits on its
     * own, so calling several in a row is not atomic across tables.
     */
    @Override
    public void clearCrossRefs() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and released after it ends, in the finally, so a
        // failing delete still returns the statement.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = clearCrossRefsStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearCrossRefsStatement.release(_stmt);
        }
    }

    /**
     * Empties ChatMessage in its own transaction; active LiveData from observeMessages then
     * refreshes to an empty list.
     */
    @Override
    public void clearMessages() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = clearMessagesStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearMessagesStatement.release(_stmt);
        }
    }

    /**
     * Empties the User table with the same acquire, end and release order as clearCrossRefs.
     */
    @Override
    public void clearUsers() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = clearUsersStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearUsersStatement.release(_stmt);
        }
    }

    /**
     * Empties Channel only; LastUpdated and ChatMessage rows are not touched by this statement.
     */
    @Override
    public void clearChannels() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = clearChannelsStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearChannelsStatement.release(_stmt);
        }
    }
}
