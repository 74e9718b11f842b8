package app.chat;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.g0_2;

import app.converter.DateMillisKt;
import chat.Channel;
import chat.ChatMessage;
import chat.CrossRefEntity;
import chat.LastUpdated;
import chat.User;
import cj.d_2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import zi.c0_2;

/**
 * Reads and writes the chat tables Channel, User, CrossRef, ChatMessage and LastUpdated. Every SQL
 * string is fixed when the object is built, and caller values only ever go in as bound parameters,
 * never spliced into the SQL text.
 */
public final class RoomChatDao implements ChatLocalStore {
    private final g0_2 database;
    private final i4.h_2<Channel> channelInsertAdapter;
    private final i4.h_2<User> userInsertAdapter;
    private final i4.h_2<CrossRefEntity> crossRefInsertAdapter;
    private final i4.h_2<ChatMessage> chatMessageInsertAdapter;
    private final i4.h_2<LastUpdated> lastUpdatedInsertAdapter;
    private final i4.o_2 deleteDeliveredMessagesStatement;
    private final i4.o_2 deleteMessageByGuidStatement;
    private final i4.o_2 deleteLastUpdatedStatement;
    private final i4.o_2 clearChannelsStatement;
    private final i4.o_2 clearUsersStatement;
    private final i4.o_2 clearCrossRefsStatement;
    private final i4.o_2 clearMessagesStatement;

    public RoomChatDao(final g0_2 database) {
        this.database = database;
        // channelId is bound as given, with no nullif. A channelId of 0 is therefore stored as a
        // real key value, unlike the id columns of User and ChatMessage.
        this.channelInsertAdapter = new i4.h_2<Channel>(database) {
            @Override
            public String d() {
                // g() fills the seven placeholders by position in this column order. Adding,
                // removing or reordering a column means changing both this string and every index
                // in g().
                return "INSERT OR REPLACE INTO `Channel` (`channelId`,`guid`,`displayName`,`unread`,`previewText`,`updatedAt`,`lastFailedMessage`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void g(final n4.k_2 statement, final Channel value) {
                statement.l(1, value.getChannelId());
                if (value.getGuid() == null) {
                    statement.O0(2);
                } else {
                    statement.f(2, value.getGuid());
                }
                if (value.getDisplayName() == null) {
                    statement.O0(3);
                } else {
                    statement.f(3, value.getDisplayName());
                }
                // Booleans are stored as 1 or 0. Readers in this class treat any non-zero value as
                // true.
                final int _tmp = value.getUnread() ? 1 : 0;
                statement.l(4, _tmp);
                if (value.getPreviewText() == null) {
                    statement.O0(5);
                } else {
                    statement.f(5, value.getPreviewText());
                }
                // A null date is written as SQL NULL. Otherwise the value comes from
                // DateMillisKt.toMillis, the same unit that the date comparison in getMessages
                // works in.
                final Long _tmp_1 = DateMillisKt.toMillis(value.getUpdatedAt());
                if (_tmp_1 == null) {
                    statement.O0(6);
                } else {
                    statement.l(6, _tmp_1);
                }
                final Long _tmp_2 = DateMillisKt.toMillis(value.getLastFailedMessage());
                if (_tmp_2 == null) {
                    statement.O0(7);
                } else {
                    statement.l(7, _tmp_2);
                }
            }
        };
        this.userInsertAdapter = new i4.h_2<User>(database) {
            @Override
            public String d() {
                // nullif(?, 0) turns a bound 0 into NULL. A userId of 0 means "no id given", while
                // any other value is written as is. With OR REPLACE, a row that conflicts with the
                // new one is replaced, not kept alongside it.
                return "INSERT OR REPLACE INTO `User` (`userId`,`guid`,`firstName`,`lastName`,`fullName`,`imageUrl`,`isMe`,`email`,`contactType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(final n4.k_2 statement, final User value) {
                // Position 1 feeds the nullif above, so 0 here is never stored as 0.
                statement.l(1, value.getUserId());
                if (value.getGuid() == null) {
                    statement.O0(2);
                } else {
                    statement.f(2, value.getGuid());
                }
                if (value.getFirstName() == null) {
                    statement.O0(3);
                } else {
                    statement.f(3, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    statement.O0(4);
                } else {
                    statement.f(4, value.getLastName());
                }
                if (value.getFullName() == null) {
                    statement.O0(5);
                } else {
                    statement.f(5, value.getFullName());
                }
                if (value.getImageUrl() == null) {
                    statement.O0(6);
                } else {
                    statement.f(6, value.getImageUrl());
                }
                final int _tmp = value.isMe() ? 1 : 0;
                statement.l(7, _tmp);
                if (value.getEmail() == null) {
                    statement.O0(8);
                } else {
                    statement.f(8, value.getEmail());
                }
                if (value.getContactType() == null) {
                    statement.O0(9);
                } else {
                    statement.f(9, value.getContactType());
                }
            }
        };
        this.crossRefInsertAdapter = new i4.h_2<CrossRefEntity>(database) {
            @Override
            public String d() {
                // With OR REPLACE, inserting the same channel and user pair again replaces the
                // conflicting row. No error is raised.
                return "INSERT OR REPLACE INTO `CrossRef` (`channelId`,`userId`) VALUES (?,?)";
            }

            @Override
            public void g(final n4.k_2 statement, final CrossRefEntity value) {
                statement.l(1, value.getChannelId());
                statement.l(2, value.getUserId());
            }
        };
        this.chatMessageInsertAdapter = new i4.h_2<ChatMessage>(database) {
            @Override
            public String d() {
                // As with User, an id of 0 is stored as NULL, and any other id replaces the
                // conflicting message row.
                return "INSERT OR REPLACE INTO `ChatMessage` (`id`,`message_guid`,`channel_guid`,`fromMe`,`name`,`date`,`text`,`failed`,`delivered`,`isSystemMessage`,`_previewText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(final n4.k_2 statement, final ChatMessage value) {
                statement.l(1, value.getId());
                if (value.getMessageGuid() == null) {
                    statement.O0(2);
                } else {
                    statement.f(2, value.getMessageGuid());
                }
                if (value.getChannelGuid() == null) {
                    statement.O0(3);
                } else {
                    statement.f(3, value.getChannelGuid());
                }
                final int _tmp = value.getFromMe() ? 1 : 0;
                statement.l(4, _tmp);
                if (value.getName() == null) {
                    statement.O0(5);
                } else {
                    statement.f(5, value.getName());
                }
                final Long _tmp_1 = DateMillisKt.toMillis(value.getDate());
                if (_tmp_1 == null) {
                    statement.O0(6);
                } else {
                    statement.l(6, _tmp_1);
                }
                if (value.getText() == null) {
                    statement.O0(7);
                } else {
                    statement.f(7, value.getText());
                }
                // failed, delivered and isSystemMessage are independent 1 or 0 columns. The
                // queries below filter on failed and delivered separately.
                final int _tmp_2 = value.getFailed() ? 1 : 0;
                statement.l(8, _tmp_2);
                final int _tmp_3 = value.getDelivered() ? 1 : 0;
                statement.l(9, _tmp_3);
                final int _tmp_4 = value.isSystemMessage() ? 1 : 0;
                statement.l(10, _tmp_4);
                if (value.getPreviewText() == null) {
                    statement.O0(11);
                } else {
                    statement.f(11, value.getPreviewText());
                }
            }
        };
        this.lastUpdatedInsertAdapter = new i4.h_2<LastUpdated>(database) {
            @Override
            public String d() {
                // OR REPLACE lets insertPagingKey be called again for the same channel without an
                // error on a conflict.
                return "INSERT OR REPLACE INTO `LastUpdated` (`channel_guid`,`date`) VALUES (?,?)";
            }

            @Override
            public void g(final n4.k_2 statement, final LastUpdated value) {
                if (value.getChannelGuid() == null) {
                    statement.O0(1);
                } else {
                    statement.f(1, value.getChannelGuid());
                }
                final Long _tmp = DateMillisKt.toMillis(value.getDate());
                if (_tmp == null) {
                    statement.O0(2);
                } else {
                    statement.l(2, _tmp);
                }
            }
        };
        // Removes only messages with delivered = 1 in the channel. Undelivered and failed messages
        // stay.
        this.deleteDeliveredMessagesStatement = new i4.o_2(database) {
            @Override
            public String d() {
                return "DELETE FROM ChatMessage WHERE channel_guid = ? AND delivered = 1";
            }
        };
        this.deleteMessageByGuidStatement = new i4.o_2(database) {
            @Override
            public String d() {
                return "DELETE FROM ChatMessage WHERE message_guid = ?";
            }
        };
        // Touches only the LastUpdated table. deleteChannel uses this statement and nothing else.
        this.deleteLastUpdatedStatement = new i4.o_2(database) {
            @Override
            public String d() {
                return "DELETE FROM LastUpdated WHERE channel_guid = ?";
            }
        };
        this.clearChannelsStatement = new i4.o_2(database) {
            @Override
            public String d() {
                return "DELETE FROM Channel";
            }
        };
        this.clearUsersStatement = new i4.o_2(database) {
            @Override
            public String d() {
                return "DELETE FROM User";
            }
        };
        this.clearCrossRefsStatement = new i4.o_2(database) {
            @Override
            public String d() {
                return "DELETE FROM CrossRef";
            }
        };
        this.clearMessagesStatement = new i4.o_2(database) {
            @Override
            public String d() {
                return "DELETE FROM ChatMessage";
            }
        };
    }

    /**
     * Returns the date of the failed message with the highest id in the channel. Returns null when
     * the channel has no failed message. The Channel and LastUpdated tables are not read.
     */
    @Override
    public Date getLastUpdated(final String channelGuid) {
        // The order is by id, not by date. With failed ids 3, 7 and 5, the row with id 7 is
        // chosen, even if id 5 holds a later date.
        final String sql = "SELECT date FROM ChatMessage WHERE channel_guid = ? AND failed = 1 ORDER BY id DESC LIMIT 1";
        final i4.m_2 query = i4.m_2.c(sql, 1);
        int _argIndex = 1;
        // A null guid is bound as NULL. In SQL, channel_guid = NULL is never true, so a null guid
        // matches no rows.
        if (channelGuid == null) {
            query.O0(_argIndex);
        } else {
            query.f(_argIndex, channelGuid);
        }
        // This runs on the calling thread. The finally closes the cursor and releases the query on
        // every path, including the one where no row is found.
        database.d();
        final Cursor _cursor = l4.c_2.c(database, query, false, null);
        try {
            final Date _result;
            // When no row matches, the result is null. A NULL date column is passed on to
            // DateMillisKt.toDate unchanged.
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = DateMillisKt.toDate(_tmp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }

    /**
     * Loads messages of one channel whose date is at or after failedSinceTimestamp, at most limit
     * of them, highest id first.
     */
    @Override
    public Object getMessages(final String channelGuid, final long failedSinceTimestamp,
            final int limit, final d_2<? super List<ChatMessage>> continuation) {
        // The comparison is inclusive: a timestamp of 1000 includes a message dated exactly 1000.
        // The query has no failed filter, so failed and sent messages both come back. In SQLite a
        // negative LIMIT means no bound, and a LIMIT of 0 returns no rows.
        final String sql = "SELECT * FROM ChatMessage WHERE channel_guid = ? AND date >= ? ORDER BY id DESC LIMIT ?";
        final i4.m_2 query = i4.m_2.c(sql, 3);
        int _argIndex = 1;
        if (channelGuid == null) {
            query.O0(_argIndex);
        } else {
            query.f(_argIndex, channelGuid);
        }
        _argIndex = 2;
        // Must be in the unit that DateMillisKt.toMillis stores. Otherwise the >= comparison
        // matches the wrong rows.
        query.l(_argIndex, failedSinceTimestamp);
        _argIndex = 3;
        query.l(_argIndex, limit);
        final CancellationSignal _cancellationSignal = l4.c_2.a();
        return i4.f_2.a(database, false, _cancellationSignal, new Callable<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> call() throws Exception {
                final Cursor _cursor = l4.c_2.c(database, query, false, null);
                try {
                    final int _cursorIndexOfId = l4.b_2.e(_cursor, "id");
                    final int _cursorIndexOfMessageGuid = l4.b_2.e(_cursor, "message_guid");
                    final int _cursorIndexOfChannelGuid = l4.b_2.e(_cursor, "channel_guid");
                    final int _cursorIndexOfFromMe = l4.b_2.e(_cursor, "fromMe");
                    final int _cursorIndexOfName = l4.b_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = l4.b_2.e(_cursor, "date");
                    final int _cursorIndexOfText = l4.b_2.e(_cursor, "text");
                    final int _cursorIndexOfFailed = l4.b_2.e(_cursor, "failed");
                    final int _cursorIndexOfDelivered = l4.b_2.e(_cursor, "delivered");
                    final int _cursorIndexOfIsSystemMessage = l4.b_2.e(_cursor, "isSystemMessage");
                    final int _cursorIndexOfPreviewText = l4.b_2.e(_cursor, "_previewText");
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
                        // One row whose date converts to null aborts the whole load with
                        // IllegalStateException. No partial list is returned.
                        final Date _tmp_2 = DateMillisKt.toDate(_tmp_1);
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
                        // The constructor arguments follow the column order of the ChatMessage
                        // table. Keep them in step with the insert binding above.
                        final ChatMessage _item = new ChatMessage(_tmpId,_tmpMessageGuid,_tmpChannelGuid,_tmpFromMe,_tmpName,_tmpDate,_tmpText,_tmpFailed,_tmpDelivered,_tmpIsSystemMessage,_tmpPreviewText);
                        _result.add(_item);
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
     * Looks up one message by its guid. The result is null when none matches, or when messageGuid
     * is null, since NULL never equals anything.
     */
    @Override
    public Object getMessage(final String messageGuid,
            final d_2<? super ChatMessage> continuation) {
        // There is no ORDER BY. If several rows share a message_guid, which one comes back is not
        // fixed.
        final String sql = "SELECT * FROM ChatMessage WHERE message_guid = ? LIMIT 1";
        final i4.m_2 query = i4.m_2.c(sql, 1);
        int _argIndex = 1;
        if (messageGuid == null) {
            query.O0(_argIndex);
        } else {
            query.f(_argIndex, messageGuid);
        }
        final CancellationSignal _cancellationSignal = l4.c_2.a();
        return i4.f_2.a(database, false, _cancellationSignal, new Callable<ChatMessage>() {
            @Override
            public ChatMessage call() throws Exception {
                final Cursor _cursor = l4.c_2.c(database, query, false, null);
                try {
                    final int _cursorIndexOfId = l4.b_2.e(_cursor, "id");
                    final int _cursorIndexOfMessageGuid = l4.b_2.e(_cursor, "message_guid");
                    final int _cursorIndexOfChannelGuid = l4.b_2.e(_cursor, "channel_guid");
                    final int _cursorIndexOfFromMe = l4.b_2.e(_cursor, "fromMe");
                    final int _cursorIndexOfName = l4.b_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = l4.b_2.e(_cursor, "date");
                    final int _cursorIndexOfText = l4.b_2.e(_cursor, "text");
                    final int _cursorIndexOfFailed = l4.b_2.e(_cursor, "failed");
                    final int _cursorIndexOfDelivered = l4.b_2.e(_cursor, "delivered");
                    final int _cursorIndexOfIsSystemMessage = l4.b_2.e(_cursor, "isSystemMessage");
                    final int _cursorIndexOfPreviewText = l4.b_2.e(_cursor, "_previewText");
                    final ChatMessage _result;
                    // Only the first row is read. An empty cursor yields null, not an exception.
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
                        final Date _tmp_2 = DateMillisKt.toDate(_tmp_1);
                        if (_tmp_2 == null) {
                            // A stored message with a NULL date makes this lookup throw instead of
                            // returning null.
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
     * Returns the LastUpdated row for the channel, or null if there is none. If several rows
     * match, only the first one the cursor yields is used.
     */
    @Override
    public Object getLastUpdatedEntry(final String channelGuid,
            final d_2<? super LastUpdated> continuation) {
        final String sql = "SELECT * FROM LastUpdated WHERE channel_guid = ?";
        final i4.m_2 query = i4.m_2.c(sql, 1);
        int _argIndex = 1;
        if (channelGuid == null) {
            query.O0(_argIndex);
        } else {
            query.f(_argIndex, channelGuid);
        }
        final CancellationSignal _cancellationSignal = l4.c_2.a();
        return i4.f_2.a(database, false, _cancellationSignal, new Callable<LastUpdated>() {
            @Override
            public LastUpdated call() throws Exception {
                final Cursor _cursor = l4.c_2.c(database, query, false, null);
                try {
                    final int _cursorIndexOfChannelGuid = l4.b_2.e(_cursor, "channel_guid");
                    final int _cursorIndexOfDate = l4.b_2.e(_cursor, "date");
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
                        final Date _tmp_1 = DateMillisKt.toDate(_tmp);
                        if (_tmp_1 == null) {
                            // A NULL date in LastUpdated throws here, even though insertPagingKey
                            // can write NULL when the date converts to null.
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        } else {
                            _tmpDate = _tmp_1;
                        }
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
     * Writes all users through one adapter call. database.E() is reached only if that call did not
     * throw, while database.i() runs on every path. Keep the write between the two so that a
     * failure skips E().
     */
    @Override
    public void insertUsers(final List<User> users) {
        database.d();
        database.e();
        try {
            userInsertAdapter.h(users);
            database.E();
        } finally {
            database.i();
        }
    }

    /**
     * Same ordering as insertUsers. Channels with an existing conflicting row are replaced.
     */
    @Override
    public void insertChannels(final List<Channel> channels) {
        database.d();
        database.e();
        try {
            channelInsertAdapter.h(channels);
            database.E();
        } finally {
            database.i();
        }
    }

    /**
     * Stores the paging key in LastUpdated, replacing a conflicting row for the channel.
     */
    @Override
    public void insertPagingKey(final LastUpdated pagingKey) {
        database.d();
        database.e();
        try {
            lastUpdatedInsertAdapter.i(pagingKey);
            database.E();
        } finally {
            database.i();
        }
    }

    /**
     * Observes only the failed messages of one channel. Delivered and pending messages are never
     * emitted here.
     */
    @Override
    public LiveData<List<ChatMessage>> observeMessages(final String channelGuid) {
        // There is no ORDER BY, so the order of the emitted list is not fixed. Sort on the caller
        // side if order matters.
        final String sql = "SELECT * FROM ChatMessage WHERE channel_guid = ? AND failed = 1";
        final i4.m_2 query = i4.m_2.c(sql, 1);
        int _argIndex = 1;
        if (channelGuid == null) {
            query.O0(_argIndex);
        } else {
            query.f(_argIndex, channelGuid);
        }
        // ChatMessage is the only table this query reads. Extending the SQL to other tables means
        // extending this array too.
        return database.m().e(new String[] {"ChatMessage"}, false, new Callable<List<ChatMessage>>() {
            // The query is reused on every refresh, so it is only released when this callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<ChatMessage> call() throws Exception {
                final Cursor _cursor = l4.c_2.c(database, query, false, null);
                try {
                    final int _cursorIndexOfId = l4.b_2.e(_cursor, "id");
                    final int _cursorIndexOfMessageGuid = l4.b_2.e(_cursor, "message_guid");
                    final int _cursorIndexOfChannelGuid = l4.b_2.e(_cursor, "channel_guid");
                    final int _cursorIndexOfFromMe = l4.b_2.e(_cursor, "fromMe");
                    final int _cursorIndexOfName = l4.b_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = l4.b_2.e(_cursor, "date");
                    final int _cursorIndexOfText = l4.b_2.e(_cursor, "text");
                    final int _cursorIndexOfFailed = l4.b_2.e(_cursor, "failed");
                    final int _cursorIndexOfDelivered = l4.b_2.e(_cursor, "delivered");
                    final int _cursorIndexOfIsSystemMessage = l4.b_2.e(_cursor, "isSystemMessage");
                    final int _cursorIndexOfPreviewText = l4.b_2.e(_cursor, "_previewText");
                    final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
                    // Unlike the one-shot reads, call() closes only the cursor. The query stays
                    // usable for the next refresh.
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
                        final Date _tmp_2 = DateMillisKt.toDate(_tmp_1);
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
     * Writes a single message. An id of 0 goes in as NULL through the nullif in the insert SQL.
     */
    @Override
    public void insertMessage(final ChatMessage message) {
        database.d();
        database.e();
        try {
            chatMessageInsertAdapter.i(message);
            database.E();
        } finally {
            database.i();
        }
    }

    /**
     * Writes one link between a channel and a user. Same ordering of E() and i() as insertUsers.
     */
    @Override
    public void insertCrossRef(final CrossRefEntity crossRef) {
        database.d();
        database.e();
        try {
            crossRefInsertAdapter.i(crossRef);
            database.E();
        } finally {
            database.i();
        }
    }

    /**
     * Collections.emptyList() is immutable. Adding to the returned list throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> getEmptyClassList() {
        return Collections.emptyList();
    }

    /**
     * Deletes only the delivered messages of the channel. Failed and undelivered ones remain, so
     * observeMessages may still emit them.
     */
    @Override
    public Object deleteChannelMessages(final String channelGuid,
            final d_2<? super c0_2> continuation) {
        // The parameter is bound inside call(), not before it, so every run of the Callable binds
        // the guid again on a fresh statement.
        return i4.f_2.b(database, true, new Callable<c0_2>() {
            @Override
            public c0_2 call() throws Exception {
                final n4.k_2 _stmt = deleteDeliveredMessagesStatement.a();
                int _argIndex = 1;
                if (channelGuid == null) {
                    _stmt.O0(_argIndex);
                } else {
                    _stmt.f(_argIndex, channelGuid);
                }
                // The statement is bound before database.e(). database.i() and then the return of
                // _stmt through f() sit in the finally, so both run even if execution throws.
                database.e();
                try {
                    _stmt.e0();
                    database.E();
                    return c0_2.a;
                } finally {
                    database.i();
                    deleteDeliveredMessagesStatement.f(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteMessage(final String messageGuid, final d_2<? super c0_2> continuation) {
        return i4.f_2.b(database, true, new Callable<c0_2>() {
            @Override
            public c0_2 call() throws Exception {
                final n4.k_2 _stmt = deleteMessageByGuidStatement.a();
                int _argIndex = 1;
                if (messageGuid == null) {
                    _stmt.O0(_argIndex);
                } else {
                    _stmt.f(_argIndex, messageGuid);
                }
                database.e();
                try {
                    _stmt.e0();
                    database.E();
                    return c0_2.a;
                } finally {
                    database.i();
                    deleteMessageByGuidStatement.f(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Removes only the channel's LastUpdated row. The Channel row, its messages and its CrossRef
     * links are left in place.
     */
    @Override
    public Object deleteChannel(final String channelGuid, final d_2<? super c0_2> continuation) {
        return i4.f_2.b(database, true, new Callable<c0_2>() {
            @Override
            public c0_2 call() throws Exception {
                final n4.k_2 _stmt = deleteLastUpdatedStatement.a();
                int _argIndex = 1;
                if (channelGuid == null) {
                    _stmt.O0(_argIndex);
                } else {
                    _stmt.f(_argIndex, channelGuid);
                }
                database.e();
                try {
                    _stmt.e0();
                    database.E();
                    return c0_2.a;
                } finally {
                    database.i();
                    deleteLastUpdatedStatement.f(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Empties CrossRef alone. Channels, users and messages have their own clear methods, and
     * nothing here ties their order together. Callers clearing everything call each of them.
     */
    @Override
    public void clearCrossRefs() {
        database.d();
        final n4.k_2 _stmt = clearCrossRefsStatement.a();
        database.e();
        try {
            _stmt.e0();
            database.E();
        } finally {
            database.i();
            clearCrossRefsStatement.f(_stmt);
        }
    }

    /**
     * Deletes every message in every channel, failed ones included, unlike deleteChannelMessages.
     */
    @Override
    public void clearMessages() {
        database.d();
        final n4.k_2 _stmt = clearMessagesStatement.a();
        database.e();
        try {
            _stmt.e0();
            database.E();
        } finally {
            database.i();
            clearMessagesStatement.f(_stmt);
        }
    }

    @Override
    public void clearUsers() {
        database.d();
        final n4.k_2 _stmt = clearUsersStatement.a();
        database.e();
        try {
            _stmt.e0();
            database.E();
        } finally {
            database.i();
            clearUsersStatement.f(_stmt);
        }
    }

    @Override
    public void clearChannels() {
        database.d();
        final n4.k_2 _stmt = clearChannelsStatement.a();
        database.e();
        try {
            _stmt.e0();
            database.E();
        } finally {
            database.i();
            clearChannelsStatement.f(_stmt);
        }
    }
}
