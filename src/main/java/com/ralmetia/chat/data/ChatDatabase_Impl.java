/*
 * Creates, opens, clears and hands out the chat database. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates the five tables at version 1, drops them on a destructive migration and
 * passes create and open events to the registered callbacks. The invalidation tracker watches the
 * same five tables, so a write to any of them notifies observers. clearAllTables empties the
 * tables in one transaction, and chatDao builds a single RoomChatDao on first use and shares it
 * across threads.
 */
package com.ralmetia.chat.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.ChatLocalStore;
import app.chat.RoomChatDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of {@link ChatDatabase}: the tables that {@link RoomChatDao} reads and
 * writes (Channel, User, CrossRef, ChatMessage, LastUpdated), at schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {

  // Volatile so that a thread reading it outside the lock in chatDao sees a fully built
  // RoomChatDao; it stays null until the first call.
  private volatile ChatLocalStore _chatDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views. The tracker watches only the five names below, which
    // must match the tables createAllTables creates.
    final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "Channel", "User", "CrossRef", "ChatMessage", "LastUpdated");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is schema version 1. The first hash string is the identity hash that
    // createAllTables writes into room_master_table; RoomOpenHelper compares the stored row with
    // it on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes each statement do nothing on a file that already has the table. Only
        // updatedAt, lastFailedMessage and the two date columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Channel` (`channelId` INTEGER NOT NULL, `guid` TEXT NOT NULL, `displayName` TEXT NOT NULL, `unread` INTEGER NOT NULL, `previewText` TEXT NOT NULL, `updatedAt` INTEGER, `lastFailedMessage` INTEGER, PRIMARY KEY(`channelId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `fullName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isMe` INTEGER NOT NULL, `email` TEXT NOT NULL, `contactType` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CrossRef` (`channelId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_guid` TEXT NOT NULL, `channel_guid` TEXT NOT NULL, `fromMe` INTEGER NOT NULL, `name` TEXT NOT NULL, `date` INTEGER, `text` TEXT NOT NULL, `failed` INTEGER NOT NULL, `delivered` INTEGER NOT NULL, `isSystemMessage` INTEGER NOT NULL, `_previewText` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LastUpdated` (`channel_guid` TEXT NOT NULL, `date` INTEGER, PRIMARY KEY(`channel_guid`))");
        // Room's bookkeeping table. Row 42 holds the identity hash, and INSERT OR REPLACE keeps it
        // to that one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3c1f0e7a9d24c6e8f1a2b3c4d5e6f70')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs on a destructive migration: the five tables are dropped first, then each registered
        // callback gets onDestructiveMigration; mCallbacks may be null.
        db.execSQL("DROP TABLE IF EXISTS `Channel`");
        db.execSQL("DROP TABLE IF EXISTS `User`");
        db.execSQL("DROP TABLE IF EXISTS `CrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
        db.execSQL("DROP TABLE IF EXISTS `LastUpdated`");
        if (ChatDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ChatDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ChatDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (ChatDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ChatDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ChatDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialised from it, and the callbacks run last,
        // so they see a database that is already tracked.
        ChatDatabase_Impl.this.mDatabase = db;
        ChatDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (ChatDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ChatDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ChatDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b3c1f0e7a9d24c6e8f1a2b3c4d5e6f70", "0f6e5d4c3b2a1f8e6c42d9a7e0f1c3b4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes and the VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes commit together. If one throws, endTransaction in finally rolls them all
      // back, because setTransactionSuccessful was not reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Channel`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `CrossRef`");
      _db.execSQL("DELETE FROM `ChatMessage`");
      _db.execSQL("DELETE FROM `LastUpdated`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, the write-ahead log is checkpointed and the file vacuumed. VACUUM
      // is skipped while an outer transaction is still open, since SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatLocalStore.class, RoomChatDao.getEmptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public ChatLocalStore chatDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock. The second null
    // check inside the lock stops two threads that both saw null from building two DAOs.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized (this) {
        if (_chatDao == null) {
          _chatDao = new RoomChatDao(this);
        }
        return _chatDao;
      }
    }
  }
}
