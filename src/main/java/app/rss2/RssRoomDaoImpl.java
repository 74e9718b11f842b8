/*
 * Stores and reads FeedItem rows in the rss_room SQLite table through Room. The constructor
 * prepares one insert adapter and two reusable delete statements on the given database. insertAll,
 * deleteAll and deleteByType each run in their own transaction, while getByType returns LiveData
 * that re-runs its SELECT whenever rss_room changes. FeedType is written and read as an integer
 * through RssTypes.
 */
package app.rss2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.feed.FeedItem;
import app.feed.FeedType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RssRoomDaoImpl implements RssDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<FeedItem> insertAdapter;
    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands out the same statement on acquire
     * while it is free, which is why every use below releases it afterwards.
     */
    private final SharedSQLiteStatement deleteByTypeStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public RssRoomDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<FeedItem>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that collides with an existing one on a unique key
                // replaces it instead of failing. The eight placeholders are filled by bind in
                // this column order.
                return "INSERT OR REPLACE INTO `rss_room` (`rss_type`,`rss_title`,`rss_link`,`rss_image`,`rss_publish_date`,`rss_description`,`rss_content`,`rss_item_id`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FeedItem value) {
                // The type is stored as an integer id. For rows to read back as the same FeedType,
                // RssTypes.fromId must undo RssTypes.toId.
                statement.bindLong(1, RssTypes.toId(value.getType()));
                // Each nullable field binds SQL NULL explicitly, because Android's bindString does
                // not accept a null value.
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getLink() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getLink());
                }
                if (value.getImage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getImage());
                }
                if (value.getPublishDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPublishDate());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDescription());
                }
                if (value.getContent() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getContent());
                }
                // The item id is a nullable Long, bound as an integer when present. getByType maps
                // a stored NULL back to a null Long.
                if (value.getItemId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getItemId());
                }
            }
        };
        this.deleteByTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM rss_room WHERE rss_type = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM rss_room";
            }
        };
    }

    @Override
    public void insertAll(List<FeedItem> feedItem) {
        // Room guard against running this blocking call inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Inserts the elements in turn. If any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back, so with three items and a failure on the
            // second, none are kept.
            this.insertAdapter.insert(feedItem);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken before the transaction and given back in finally after
        // endTransaction, so it is returned even when the delete throws.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByType(int types) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByTypeStatement.acquire();
        // types must be the stored integer, that is, what RssTypes.toId produced. For example, if
        // toId gives 3 for a type, deleteByType(3) removes only those rows.
        _stmt.bindLong(1, types);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByTypeStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<FeedItem>> getByType(int types) {
        // The query is taken from Room's pool with one argument slot and bound once. It cannot be
        // released after a run, because the LiveData may execute it again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rss_room WHERE rss_type = ?", 1);
        _statement.bindLong(1, types);
        // Watches only rss_room and runs the query outside a transaction (false). While the
        // LiveData is active, each change to that table re-runs call off the main thread and emits
        // a fresh list.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"rss_room"}, false, new Callable<List<FeedItem>>() {
            @Override
            public List<FeedItem> call() throws Exception {
                Long id;
                String title;
                String link;
                String image;
                String publishDate;
                String description;
                String content;
                Cursor _cursor = DBUtil.query(RssRoomDaoImpl.this.database, _statement, false, null);
                try {
                    // Columns are found by name because SELECT * fixes no order here, and a
                    // missing column throws instead of reading the wrong field.
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_type");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_title");
                    int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_link");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_image");
                    int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_publish_date");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_description");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_content");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_item_id");
                    // Sized to the row count. When no rows match, the result is an empty list,
                    // never null.
                    List<FeedItem> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        FeedType _tmpType = RssTypes.fromId(_cursor.getInt(_cursorIndexOfType));
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            title = null;
                        } else {
                            title = _cursor.getString(_cursorIndexOfTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            link = null;
                        } else {
                            link = _cursor.getString(_cursorIndexOfLink);
                        }
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            image = null;
                        } else {
                            image = _cursor.getString(_cursorIndexOfImage);
                        }
                        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                            publishDate = null;
                        } else {
                            publishDate = _cursor.getString(_cursorIndexOfPublishDate);
                        }
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            description = null;
                        } else {
                            description = _cursor.getString(_cursorIndexOfDescription);
                        }
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            content = null;
                        } else {
                            content = _cursor.getString(_cursorIndexOfContent);
                        }
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            id = null;
                        } else {
                            id = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                        }
                        _result.add(new FeedItem(_tmpType, title, link, image, publishDate, description, content, id));
                    }
                    return _result;
                } finally {
                    // Closed in finally so that a failed lookup or conversion does not leak the
                    // cursor.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query once this callable is garbage-collected, when no
                // further re-run can need it.
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty because FeedType is converted by hand through RssTypes rather than by a Room
        // converter.
        return Collections.emptyList();
    }
}
