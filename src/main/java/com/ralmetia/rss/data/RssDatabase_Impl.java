/*
 * Builds and opens the SQLite database behind RssDatabase for Room. createOpenHelper supplies a
 * version-1 delegate that creates, drops, validates and opens the single rss_room table, and the
 * configuration's factory produces the helper. onOpen keeps the opened database and starts the
 * invalidation tracker, which watches rss_room so that its observers learn of changes.
 * clearAllTables empties the table off the main thread. getFeedDao lazily creates one
 * RssRoomDaoImpl, which later calls reuse.
 */
package com.ralmetia.rss.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.rss2.RssDao;
import app.rss2.RssRoomDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of RssDatabase (Room looks it up by the name RssDatabase_Impl): one table,
 * rss_room, with the columns that RssRoomDaoImpl writes and reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RssDatabase_Impl extends RssDatabase {

  // The field is volatile so that the unlocked read in getFeedDao sees a DAO fully built by
  // another thread under the lock.
  private volatile RssDao _rssDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty and rss_room is the only
    // table tracked for changes.
    final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "rss_room");
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1, which RoomOpenHelper compares with the version stored
    // in the database file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // rss_type is the only NOT NULL column. rss_item_id is an autoincrement primary key, so a
        // row inserted with a null id gets the next id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rss_room` (`rss_type` INTEGER NOT NULL, `rss_title` TEXT, `rss_link` TEXT, `rss_image` TEXT, `rss_publish_date` TEXT, `rss_description` TEXT, `rss_content` TEXT, `rss_item_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stores the same identity hash that is passed to RoomOpenHelper below, so later
        // opens can tell whether the schema changed.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a1f2c0e9b8d4f7e3c5a1b2d4e6f8a90')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Only rss_room is dropped, and then each registered callback is told of the destructive
        // migration in list order.
        db.execSQL("DROP TABLE IF EXISTS `rss_room`");
        if (RssDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RssDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RssDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Callbacks learn of a newly created file only after createAllTables has built its tables.
        if (RssDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RssDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RssDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The database is kept before the tracker is initialized on it and before the callbacks
        // run, so both work against the open database.
        RssDatabase_Impl.this.mDatabase = db;
        RssDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (RssDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RssDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RssDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // This removes any FTS sync triggers left behind once a migration has finished.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // This describes the expected rss_room. Each of the eight columns has its type, NOT NULL
        // flag and primary-key position, with only rss_item_id at position 1. There are no foreign
        // keys and no indices.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columns = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columns.put("rss_type", new androidx.room.util.TableInfo.Column("rss_type", "INTEGER", true, 0, null, 1));
        _columns.put("rss_title", new androidx.room.util.TableInfo.Column("rss_title", "TEXT", false, 0, null, 1));
        _columns.put("rss_link", new androidx.room.util.TableInfo.Column("rss_link", "TEXT", false, 0, null, 1));
        _columns.put("rss_image", new androidx.room.util.TableInfo.Column("rss_image", "TEXT", false, 0, null, 1));
        _columns.put("rss_publish_date", new androidx.room.util.TableInfo.Column("rss_publish_date", "TEXT", false, 0, null, 1));
        _columns.put("rss_description", new androidx.room.util.TableInfo.Column("rss_description", "TEXT", false, 0, null, 1));
        _columns.put("rss_content", new androidx.room.util.TableInfo.Column("rss_content", "TEXT", false, 0, null, 1));
        _columns.put("rss_item_id", new androidx.room.util.TableInfo.Column("rss_item_id", "INTEGER", false, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeys = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indices = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _info = new androidx.room.util.TableInfo("rss_room", _columns, _foreignKeys, _indices);
        final androidx.room.util.TableInfo _existing = androidx.room.util.TableInfo.read(db, "rss_room");
        // Any difference, for example a missing column or rss_title declared NOT NULL, fails
        // validation. The message carries both descriptions, and RoomOpenHelper then rejects the
        // database.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "rss_room(app.feed.FeedItem).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6a1f2c0e9b8d4f7e3c5a1b2d4e6f8a90", "0f1e2d3c4b5a69788796a5b4c3d2e1f0");
    // The helper takes the configured database name and routes its lifecycle through
    // _openCallback.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Calling this on the main thread throws, and the delete runs inside one transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `rss_room`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the log back into the main file.
      // VACUUM runs only when no outer transaction is still open, since SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist, so Room gets an empty list.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // RssDao maps to the converters that RssRoomDaoImpl reports it needs, so Room can demand those
    // instances.
    _typeConvertersMap.put(RssDao.class, RssRoomDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RssDao getFeedDao() {
    // This is double-checked locking: the unlocked read serves the common case, and the locked
    // recheck keeps two threads from each building a DAO.
    if (_rssDao != null) {
      return _rssDao;
    } else {
      synchronized(this) {
        if(_rssDao == null) {
          _rssDao = new RssRoomDaoImpl(this);
        }
        return _rssDao;
      }
    }
  }
}
