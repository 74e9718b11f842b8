/*
 * Backs MessagesDatabase with Room: a single PushMessage table, at schema version 1.
 * createOpenHelper builds the table on first creation, checks the stored schema against the
 * expected one on open and forwards lifecycle events to the registered callbacks. The invalidation
 * tracker watches PushMessage so observers hear of its writes. messageDao() lazily makes the one
 * PageCache_Impl that reads and writes the table, and clearAllTables() empties it.
 */
package com.ralmetia.messages.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import data.cache.PageCache;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of MessagesDatabase (Room looks it up by the name MessagesDatabase_Impl):
 * one table, PushMessage, with the columns that PageCache_Impl writes and reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagesDatabase_Impl extends MessagesDatabase {

  // Volatile so the null check in messageDao() sees an instance fully built on another thread.
  private volatile PageCache _pageCache;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    // No shadow tables or views, so only PushMessage writes reach observers.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "PushMessage");
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 is the schema version; the two hashes passed below are what Room
    // compares against the database to detect a changed schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // id is the only primary key. title, encryptedBody and read are NOT NULL; every other
        // column may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PushMessage` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `encryptedBody` BLOB NOT NULL, `read` INTEGER NOT NULL, `actionType` TEXT, `detail` TEXT, `createdAt` INTEGER, `senderName` TEXT, `senderEmail` TEXT, `loanGuid` TEXT, `loanAppGuid` TEXT, `contextTitle` TEXT, `hasNextPage` INTEGER, `nextCursor` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table, where the identity hash is stored for the check on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c9e5a17d2b04f86a1e7c3059b8d6f24')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // A destructive migration drops the table and then tells each callback, so they can react
        // to the lost data.
        db.execSQL("DROP TABLE IF EXISTS `PushMessage`");
        if (MessagesDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MessagesDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MessagesDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        if (MessagesDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MessagesDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MessagesDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The database is stored and the tracker set up before callbacks run, so they see a ready
        // database.
        MessagesDatabase_Impl.this.mDatabase = db;
        MessagesDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (MessagesDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MessagesDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MessagesDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Clears any FTS sync triggers left after a migration.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // For each column, the third argument is the NOT NULL flag and the fourth is its
        // primary-key position (0 when it is not part of the key).
        final HashMap<String, androidx.room.util.TableInfo.Column> _columns = new HashMap<String, androidx.room.util.TableInfo.Column>(14);
        _columns.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columns.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columns.put("encryptedBody", new androidx.room.util.TableInfo.Column("encryptedBody", "BLOB", true, 0, null, 1));
        _columns.put("read", new androidx.room.util.TableInfo.Column("read", "INTEGER", true, 0, null, 1));
        _columns.put("actionType", new androidx.room.util.TableInfo.Column("actionType", "TEXT", false, 0, null, 1));
        _columns.put("detail", new androidx.room.util.TableInfo.Column("detail", "TEXT", false, 0, null, 1));
        _columns.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        _columns.put("senderName", new androidx.room.util.TableInfo.Column("senderName", "TEXT", false, 0, null, 1));
        _columns.put("senderEmail", new androidx.room.util.TableInfo.Column("senderEmail", "TEXT", false, 0, null, 1));
        _columns.put("loanGuid", new androidx.room.util.TableInfo.Column("loanGuid", "TEXT", false, 0, null, 1));
        _columns.put("loanAppGuid", new androidx.room.util.TableInfo.Column("loanAppGuid", "TEXT", false, 0, null, 1));
        _columns.put("contextTitle", new androidx.room.util.TableInfo.Column("contextTitle", "TEXT", false, 0, null, 1));
        _columns.put("hasNextPage", new androidx.room.util.TableInfo.Column("hasNextPage", "INTEGER", false, 0, null, 1));
        _columns.put("nextCursor", new androidx.room.util.TableInfo.Column("nextCursor", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeys = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indices = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _info = new androidx.room.util.TableInfo("PushMessage", _columns, _foreignKeys, _indices);
        // Reads the table as it really exists on disk, to compare it with the expected one above.
        final androidx.room.util.TableInfo _existing = androidx.room.util.TableInfo.read(db, "PushMessage");
        // Any difference in columns, keys or indices fails validation, and the message shows both
        // shapes.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "PushMessage(push.PushMessage).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3c9e5a17d2b04f86a1e7c3059b8d6f24", "e8b2d4061f3a5c79b0d2e4f6a8c1b3d5");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The configured factory creates the helper; the name given in the configuration picks the
    // database file.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The delete runs in a transaction and commits only when marked successful.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PushMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log so the freed pages can be reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it runs only when none is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters the PageCache implementation needs, so Room can check they are
    // supplied.
    _typeConvertersMap.put(PageCache.class, PageCache_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PageCache messageDao() {
    if (_pageCache != null) {
      return _pageCache;
    } else {
      // Double-checked: a second check under the lock means at most one PageCache_Impl is ever
      // built.
      synchronized(this) {
        if(_pageCache == null) {
          _pageCache = new PageCache_Impl(this);
        }
        return _pageCache;
      }
    }
  }
}
