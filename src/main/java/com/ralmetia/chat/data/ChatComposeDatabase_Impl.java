/*
 * Sets up the concrete chat database: it creates, drops, validates and clears six SQLite tables
 * and hands out one shared ChatDao. createOpenHelper wraps an anonymous delegate in a
 * RoomOpenHelper. Its callbacks run createAllTables on a fresh file and dropAllTables on a
 * destructive migration, and onValidateSchema compares the live schema with expected TableInfo
 * objects. onOpen stores the connection, turns on foreign keys and starts the invalidation
 * tracker, whose table list comes from createInvalidationTracker. composeDao lazily builds a
 * single ChatDao_Impl bound to this database, and clearAllTables empties every table in one
 * transaction before checkpointing and vacuuming the file.
 */
package com.ralmetia.chat.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.chat.ChatDao;
import chat.ChatDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds a single database schema at version 4, with six tables. The DDL in createAllTables, the checks in onValidateSchema and
 * the table list in the tracker must all describe the same tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatComposeDatabase_Impl extends ChatComposeDatabase {

  // Written only inside the lock in composeDao; volatile so a thread reading it without the lock
  // sees either null or a fully built DAO, never a partly constructed one.
  private volatile ChatDao _chatDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because no table here has a shadow table and none is a view; the
    // tracker watches the six names that follow, so a write to any of them notifies observers
    // registered on that table.
    final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "ChatChannelDetails", "ChatUser", "ChannelUserCrossRef", "ChatPagingKey", "ChatMessageDetails", "ChatAttachment");
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version. Changing any DDL below needs a new version and a matching
    // update to the checks in onValidateSchema, because getAutoMigrations provides no migrations.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatChannelDetails` (`channelGuid` TEXT NOT NULL, `displayName` TEXT NOT NULL, `unread` INTEGER NOT NULL, `previewText` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `lastFailedMessage` INTEGER NOT NULL, PRIMARY KEY(`channelGuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatUser` (`userGuid` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `fullName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isMe` INTEGER NOT NULL, `email` TEXT NOT NULL, `contactType` TEXT NOT NULL, PRIMARY KEY(`userGuid`))");
        // The composite key makes each channel and user pair unique, so one user can belong to
        // many channels and one channel to many users, but inserting the same pair twice breaks
        // the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelUserCrossRef` (`channelGuid` TEXT NOT NULL, `userGuid` TEXT NOT NULL, PRIMARY KEY(`channelGuid`, `userGuid`))");
        // nextKey is the only nullable column in this table, which is why its validation entry
        // passes false for notNull.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatPagingKey` (`label` TEXT NOT NULL, `nextKey` TEXT, PRIMARY KEY(`label`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessageDetails` (`messageGuid` TEXT NOT NULL, `channelGuid` TEXT NOT NULL, `fromMe` INTEGER NOT NULL, `name` TEXT NOT NULL, `date` INTEGER, `text` TEXT NOT NULL, `failed` INTEGER NOT NULL, `delivered` INTEGER NOT NULL, `isSystemMessage` INTEGER NOT NULL, PRIMARY KEY(`messageGuid`))");
        // Indexes channelGuid, which is not the key of ChatMessageDetails, so lookups of a
        // channel's messages by that column can use the index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessageDetails_channelGuid` ON `ChatMessageDetails` (`channelGuid`)");
        // Deleting a ChatMessageDetails row also deletes its attachments through ON DELETE
        // CASCADE, but only on a connection where onOpen has turned foreign key enforcement on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatAttachment` (`guid` TEXT NOT NULL, `parentMessageGuid` TEXT NOT NULL, `attachmentType` TEXT NOT NULL, `imageThumbnailUrl` TEXT, `fileUrl` TEXT, `fileType` TEXT, `displayText` TEXT, `objectType` TEXT, `objectGuid` TEXT, PRIMARY KEY(`guid`), FOREIGN KEY(`parentMessageGuid`) REFERENCES `ChatMessageDetails`(`messageGuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatAttachment_parentMessageGuid` ON `ChatAttachment` (`parentMessageGuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here is the same string passed as the first hash to
        // RoomOpenHelper; the helper compares the stored value with it when it opens an existing
        // file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d901a5fc9a3be2447439cd5267e857f')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Only the six data tables are dropped; room_master_table is kept, and each index goes
        // with its table because SQLite removes indices when their table is dropped.
        db.execSQL("DROP TABLE IF EXISTS `ChatChannelDetails`");
        db.execSQL("DROP TABLE IF EXISTS `ChatUser`");
        db.execSQL("DROP TABLE IF EXISTS `ChannelUserCrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `ChatPagingKey`");
        db.execSQL("DROP TABLE IF EXISTS `ChatMessageDetails`");
        db.execSQL("DROP TABLE IF EXISTS `ChatAttachment`");
        // The list in mCallbacks may be null. Each entry gets onDestructiveMigration(db) only after all six tables have been
        // dropped.
        if (ChatComposeDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ChatComposeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ChatComposeDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Registered callbacks get onCreate only after createAllTables has built the schema, so
        // they can rely on every table existing; a null list is skipped just as in dropAllTables.
        if (ChatComposeDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ChatComposeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ChatComposeDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Stored before anything else so the database is already usable by the tracker and
        // callbacks invoked below.
        ChatComposeDatabase_Impl.this.mDatabase = db;
        // SQLite enforces foreign keys per connection and leaves them off by default, so this has
        // to run on every open; without it the CASCADE on ChatAttachment would leave attachments
        // of deleted messages behind.
        db.execSQL("PRAGMA foreign_keys = ON");
        ChatComposeDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (ChatComposeDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ChatComposeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ChatComposeDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Clears any FTS sync triggers once migrations have run; none of the DDL in
        // createAllTables creates FTS tables.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Checks the tables one by one in the same order as createAllTables and returns at the
        // first mismatch, so a failure names only the first differing table; TableInfo.read loads
        // the live table's columns, foreign keys and indices for an equals comparison.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChatChannelDetails = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        // Each entry must agree with the CREATE statement for this table in createAllTables. Only the primary
        // key column carries 1 in the fourth argument, and NOT NULL columns carry true.
        _columnsChatChannelDetails.put("channelGuid", new androidx.room.util.TableInfo.Column("channelGuid", "TEXT", true, 1, null, 1));
        _columnsChatChannelDetails.put("displayName", new androidx.room.util.TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        _columnsChatChannelDetails.put("unread", new androidx.room.util.TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
        _columnsChatChannelDetails.put("previewText", new androidx.room.util.TableInfo.Column("previewText", "TEXT", true, 0, null, 1));
        _columnsChatChannelDetails.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsChatChannelDetails.put("lastFailedMessage", new androidx.room.util.TableInfo.Column("lastFailedMessage", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysChatChannelDetails = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChatChannelDetails = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoChatChannelDetails = new androidx.room.util.TableInfo("ChatChannelDetails", _columnsChatChannelDetails, _foreignKeysChatChannelDetails, _indicesChatChannelDetails);
        final androidx.room.util.TableInfo _existingChatChannelDetails = androidx.room.util.TableInfo.read(db, "ChatChannelDetails");
        if (!_infoChatChannelDetails.equals(_existingChatChannelDetails)) {
          // The message prints both the expected and the found TableInfo so the differing column,
          // key or index can be spotted; a false result makes the helper reject the opened
          // database.
          return new RoomOpenHelper.ValidationResult(false, "ChatChannelDetails(com.ralmetia.chat.data.ChatChannelDetails).\n"
                  + " Expected:\n" + _infoChatChannelDetails + "\n"
                  + " Found:\n" + _existingChatChannelDetails);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChatUser = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsChatUser.put("userGuid", new androidx.room.util.TableInfo.Column("userGuid", "TEXT", true, 1, null, 1));
        _columnsChatUser.put("firstName", new androidx.room.util.TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsChatUser.put("lastName", new androidx.room.util.TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
        _columnsChatUser.put("fullName", new androidx.room.util.TableInfo.Column("fullName", "TEXT", true, 0, null, 1));
        _columnsChatUser.put("imageUrl", new androidx.room.util.TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsChatUser.put("isMe", new androidx.room.util.TableInfo.Column("isMe", "INTEGER", true, 0, null, 1));
        _columnsChatUser.put("email", new androidx.room.util.TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsChatUser.put("contactType", new androidx.room.util.TableInfo.Column("contactType", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysChatUser = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChatUser = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoChatUser = new androidx.room.util.TableInfo("ChatUser", _columnsChatUser, _foreignKeysChatUser, _indicesChatUser);
        final androidx.room.util.TableInfo _existingChatUser = androidx.room.util.TableInfo.read(db, "ChatUser");
        if (!_infoChatUser.equals(_existingChatUser)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatUser(com.ralmetia.chat.data.ChatUser).\n"
                  + " Expected:\n" + _infoChatUser + "\n"
                  + " Found:\n" + _existingChatUser);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChannelUserCrossRef = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        // The 1 and 2 in the fourth argument give each column's place in PRIMARY KEY(channelGuid,
        // userGuid); reordering the key in the DDL would need these two values swapped as well.
        _columnsChannelUserCrossRef.put("channelGuid", new androidx.room.util.TableInfo.Column("channelGuid", "TEXT", true, 1, null, 1));
        _columnsChannelUserCrossRef.put("userGuid", new androidx.room.util.TableInfo.Column("userGuid", "TEXT", true, 2, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysChannelUserCrossRef = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChannelUserCrossRef = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoChannelUserCrossRef = new androidx.room.util.TableInfo("ChannelUserCrossRef", _columnsChannelUserCrossRef, _foreignKeysChannelUserCrossRef, _indicesChannelUserCrossRef);
        final androidx.room.util.TableInfo _existingChannelUserCrossRef = androidx.room.util.TableInfo.read(db, "ChannelUserCrossRef");
        if (!_infoChannelUserCrossRef.equals(_existingChannelUserCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "ChannelUserCrossRef(com.ralmetia.chat.data.ChannelUserCrossRef).\n"
                  + " Expected:\n" + _infoChannelUserCrossRef + "\n"
                  + " Found:\n" + _existingChannelUserCrossRef);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChatPagingKey = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsChatPagingKey.put("label", new androidx.room.util.TableInfo.Column("label", "TEXT", true, 1, null, 1));
        // false because nextKey is declared without NOT NULL; a value of true here would make
        // validation fail against the table createAllTables builds.
        _columnsChatPagingKey.put("nextKey", new androidx.room.util.TableInfo.Column("nextKey", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysChatPagingKey = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChatPagingKey = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoChatPagingKey = new androidx.room.util.TableInfo("ChatPagingKey", _columnsChatPagingKey, _foreignKeysChatPagingKey, _indicesChatPagingKey);
        final androidx.room.util.TableInfo _existingChatPagingKey = androidx.room.util.TableInfo.read(db, "ChatPagingKey");
        if (!_infoChatPagingKey.equals(_existingChatPagingKey)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatPagingKey(com.ralmetia.chat.data.ChatPagingKey).\n"
                  + " Expected:\n" + _infoChatPagingKey + "\n"
                  + " Found:\n" + _existingChatPagingKey);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChatMessageDetails = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
        _columnsChatMessageDetails.put("messageGuid", new androidx.room.util.TableInfo.Column("messageGuid", "TEXT", true, 1, null, 1));
        _columnsChatMessageDetails.put("channelGuid", new androidx.room.util.TableInfo.Column("channelGuid", "TEXT", true, 0, null, 1));
        _columnsChatMessageDetails.put("fromMe", new androidx.room.util.TableInfo.Column("fromMe", "INTEGER", true, 0, null, 1));
        _columnsChatMessageDetails.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        // date is the one nullable column of ChatMessageDetails, so it alone carries false while
        // every other column here carries true.
        _columnsChatMessageDetails.put("date", new androidx.room.util.TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsChatMessageDetails.put("text", new androidx.room.util.TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsChatMessageDetails.put("failed", new androidx.room.util.TableInfo.Column("failed", "INTEGER", true, 0, null, 1));
        _columnsChatMessageDetails.put("delivered", new androidx.room.util.TableInfo.Column("delivered", "INTEGER", true, 0, null, 1));
        _columnsChatMessageDetails.put("isSystemMessage", new androidx.room.util.TableInfo.Column("isSystemMessage", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysChatMessageDetails = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChatMessageDetails = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // This must mirror index_ChatMessageDetails_channelGuid as created in createAllTables: not unique, on
        // channelGuid, ascending.
        _indicesChatMessageDetails.add(new androidx.room.util.TableInfo.Index("index_ChatMessageDetails_channelGuid", false, Arrays.asList("channelGuid"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoChatMessageDetails = new androidx.room.util.TableInfo("ChatMessageDetails", _columnsChatMessageDetails, _foreignKeysChatMessageDetails, _indicesChatMessageDetails);
        final androidx.room.util.TableInfo _existingChatMessageDetails = androidx.room.util.TableInfo.read(db, "ChatMessageDetails");
        if (!_infoChatMessageDetails.equals(_existingChatMessageDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatMessageDetails(com.ralmetia.chat.data.ChatMessageDetails).\n"
                  + " Expected:\n" + _infoChatMessageDetails + "\n"
                  + " Found:\n" + _existingChatMessageDetails);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChatAttachment = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
        _columnsChatAttachment.put("guid", new androidx.room.util.TableInfo.Column("guid", "TEXT", true, 1, null, 1));
        _columnsChatAttachment.put("parentMessageGuid", new androidx.room.util.TableInfo.Column("parentMessageGuid", "TEXT", true, 0, null, 1));
        _columnsChatAttachment.put("attachmentType", new androidx.room.util.TableInfo.Column("attachmentType", "TEXT", true, 0, null, 1));
        _columnsChatAttachment.put("imageThumbnailUrl", new androidx.room.util.TableInfo.Column("imageThumbnailUrl", "TEXT", false, 0, null, 1));
        _columnsChatAttachment.put("fileUrl", new androidx.room.util.TableInfo.Column("fileUrl", "TEXT", false, 0, null, 1));
        _columnsChatAttachment.put("fileType", new androidx.room.util.TableInfo.Column("fileType", "TEXT", false, 0, null, 1));
        _columnsChatAttachment.put("displayText", new androidx.room.util.TableInfo.Column("displayText", "TEXT", false, 0, null, 1));
        _columnsChatAttachment.put("objectType", new androidx.room.util.TableInfo.Column("objectType", "TEXT", false, 0, null, 1));
        _columnsChatAttachment.put("objectGuid", new androidx.room.util.TableInfo.Column("objectGuid", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysChatAttachment = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        // The constructor takes onDelete before onUpdate, so CASCADE then NO ACTION matches ON
        // DELETE CASCADE and ON UPDATE NO ACTION in the DDL; either value differing would fail
        // validation.
        _foreignKeysChatAttachment.add(new androidx.room.util.TableInfo.ForeignKey("ChatMessageDetails", "CASCADE", "NO ACTION", Arrays.asList("parentMessageGuid"), Arrays.asList("messageGuid")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChatAttachment = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // Mirrors index_ChatAttachment_parentMessageGuid from createAllTables; this index lets a
        // cascading delete from ChatMessageDetails find the child rows without scanning the whole
        // table.
        _indicesChatAttachment.add(new androidx.room.util.TableInfo.Index("index_ChatAttachment_parentMessageGuid", false, Arrays.asList("parentMessageGuid"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoChatAttachment = new androidx.room.util.TableInfo("ChatAttachment", _columnsChatAttachment, _foreignKeysChatAttachment, _indicesChatAttachment);
        final androidx.room.util.TableInfo _existingChatAttachment = androidx.room.util.TableInfo.read(db, "ChatAttachment");
        if (!_infoChatAttachment.equals(_existingChatAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatAttachment(com.ralmetia.chat.data.ChatAttachment).\n"
                  + " Expected:\n" + _infoChatAttachment + "\n"
                  + " Found:\n" + _existingChatAttachment);
        }
        // Reached only when all six tables matched their expected TableInfo.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1d901a5fc9a3be2447439cd5267e857f", "4a2711ba86779cd3fe1ac3079da5f4b7");
    // The configured factory builds the helper from this name and the RoomOpenHelper callback, so
    // every create, upgrade and open of the file passes through the delegate above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below all
    // block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes commit together or not at all; ChatAttachment is emptied first so the
      // later delete of ChatMessageDetails finds no child rows to cascade to.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ChatAttachment`");
      _db.execSQL("DELETE FROM `ChatChannelDetails`");
      _db.execSQL("DELETE FROM `ChatUser`");
      _db.execSQL("DELETE FROM `ChannelUserCrossRef`");
      _db.execSQL("DELETE FROM `ChatPagingKey`");
      _db.execSQL("DELETE FROM `ChatMessageDetails`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, and rolls back unless setTransactionSuccessful was
      // reached.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file before VACUUM; the cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in an
      // outer transaction that endTransaction above did not close.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so moving past version 4 depends wholly on what the
    // configuration supplies.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, in line with the empty automatic migration list.
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps ChatDao to the converter classes that ChatDao_Impl reports it needs, so the database
    // can check when it is built that each one was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ChatDao composeDao() {
    // Returns without locking once the DAO exists; the second null check inside the lock stops two
    // threads that both saw null from each building an instance.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }
}
