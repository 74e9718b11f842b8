package com.ralmetia.chat.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.chat.ChatDao;
import chat.ChatDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds a single database schema at version 4, with six tables. The DDL in a, the checks in g and
 * the table list in the tracker must all describe the same tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatComposeDatabase_Impl extends ChatComposeDatabase {

  // This is volatile so the unlocked read in composeDao sees a fully built ChatDao_Impl once
  // another thread has published it.
  private volatile ChatDao _chatDao;

  @Override
  protected InvalidationTracker g() {
    // Both maps are empty because the schema has no shadow tables and no views.
    final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    // The tracker only reports changes to the tables named here. A new table must be added to this
    // list, or writes to it will not reach observers.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "ChatChannelDetails", "ChatUser", "ChannelUserCrossRef", "ChatPagingKey", "ChatMessageDetails", "ChatAttachment");
  }

  @Override
  protected n4.h_2 h(DatabaseConfiguration configuration) {
    // The 4 is the schema version. Changing any DDL below needs a new version and a matching
    // update to the checks in g, because j provides no migrations.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void a(n4.g_2 db) {
        db.b0("CREATE TABLE IF NOT EXISTS `ChatChannelDetails` (`channelGuid` TEXT NOT NULL, `displayName` TEXT NOT NULL, `unread` INTEGER NOT NULL, `previewText` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `lastFailedMessage` INTEGER NOT NULL, PRIMARY KEY(`channelGuid`))");
        db.b0("CREATE TABLE IF NOT EXISTS `ChatUser` (`userGuid` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `fullName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isMe` INTEGER NOT NULL, `email` TEXT NOT NULL, `contactType` TEXT NOT NULL, PRIMARY KEY(`userGuid`))");
        db.b0("CREATE TABLE IF NOT EXISTS `ChannelUserCrossRef` (`channelGuid` TEXT NOT NULL, `userGuid` TEXT NOT NULL, PRIMARY KEY(`channelGuid`, `userGuid`))");
        db.b0("CREATE TABLE IF NOT EXISTS `ChatPagingKey` (`label` TEXT NOT NULL, `nextKey` TEXT, PRIMARY KEY(`label`))");
        db.b0("CREATE TABLE IF NOT EXISTS `ChatMessageDetails` (`messageGuid` TEXT NOT NULL, `channelGuid` TEXT NOT NULL, `fromMe` INTEGER NOT NULL, `name` TEXT NOT NULL, `date` INTEGER, `text` TEXT NOT NULL, `failed` INTEGER NOT NULL, `delivered` INTEGER NOT NULL, `isSystemMessage` INTEGER NOT NULL, PRIMARY KEY(`messageGuid`))");
        db.b0("CREATE INDEX IF NOT EXISTS `index_ChatMessageDetails_channelGuid` ON `ChatMessageDetails` (`channelGuid`)");
        // The foreign key makes ChatAttachment depend on ChatMessageDetails. Deleting a message
        // removes its attachments only while foreign keys are enabled, which d does on every open.
        db.b0("CREATE TABLE IF NOT EXISTS `ChatAttachment` (`guid` TEXT NOT NULL, `parentMessageGuid` TEXT NOT NULL, `attachmentType` TEXT NOT NULL, `imageThumbnailUrl` TEXT, `fileUrl` TEXT, `fileType` TEXT, `displayText` TEXT, `objectType` TEXT, `objectGuid` TEXT, PRIMARY KEY(`guid`), FOREIGN KEY(`parentMessageGuid`) REFERENCES `ChatMessageDetails`(`messageGuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This indexes the child column of the foreign key, so a cascading delete from
        // ChatMessageDetails can find matching attachments without scanning the whole table.
        db.b0("CREATE INDEX IF NOT EXISTS `index_ChatAttachment_parentMessageGuid` ON `ChatAttachment` (`parentMessageGuid`)");
        db.b0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writing row 42 with INSERT OR REPLACE keeps exactly one row. The hash stored here must
        // equal the first hash passed after the delegate.
        db.b0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d901a5fc9a3be2447439cd5267e857f')");
      }

      @Override
      public void b(n4.g_2 db) {
        db.b0("DROP TABLE IF EXISTS `ChatChannelDetails`");
        db.b0("DROP TABLE IF EXISTS `ChatUser`");
        db.b0("DROP TABLE IF EXISTS `ChannelUserCrossRef`");
        db.b0("DROP TABLE IF EXISTS `ChatPagingKey`");
        db.b0("DROP TABLE IF EXISTS `ChatMessageDetails`");
        db.b0("DROP TABLE IF EXISTS `ChatAttachment`");
        // The list in h may be null. Each entry gets b(db) only after all six tables have been
        // dropped.
        if (ChatComposeDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = ChatComposeDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ChatComposeDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      protected void c(n4.g_2 db) {
        if (ChatComposeDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = ChatComposeDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ChatComposeDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(n4.g_2 db) {
        ChatComposeDatabase_Impl.this.a = db;
        // SQLite keeps this setting per connection and starts with it off, so it has to be set on
        // every open. Without it, the ON DELETE CASCADE on ChatAttachment never fires.
        db.b0("PRAGMA foreign_keys = ON");
        ChatComposeDatabase_Impl.this.x(db);
        if (ChatComposeDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = ChatComposeDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ChatComposeDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(n4.g_2 db) {
      }

      @Override
      public void f(n4.g_2 db) {
        l4.c_2.b(db);
      }

      // Tables are checked in a fixed order, and the first mismatch returns at once. The failure
      // message therefore names one table and shows its expected and found shapes.
      @Override
      protected RoomOpenHelper.ValidationResult g(n4.g_2 db) {
        final HashMap<String, l4.g_2.a_2> _columnsChatChannelDetails = new HashMap<String, l4.g_2.a_2>(6);
        // Each entry must agree with the CREATE statement for this table in a. Only the primary
        // key column carries 1 in the fourth argument, and NOT NULL columns carry true.
        _columnsChatChannelDetails.put("channelGuid", new l4.g_2.a_2("channelGuid", "TEXT", true, 1, null, 1));
        _columnsChatChannelDetails.put("displayName", new l4.g_2.a_2("displayName", "TEXT", true, 0, null, 1));
        _columnsChatChannelDetails.put("unread", new l4.g_2.a_2("unread", "INTEGER", true, 0, null, 1));
        _columnsChatChannelDetails.put("previewText", new l4.g_2.a_2("previewText", "TEXT", true, 0, null, 1));
        _columnsChatChannelDetails.put("updatedAt", new l4.g_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsChatChannelDetails.put("lastFailedMessage", new l4.g_2.a_2("lastFailedMessage", "INTEGER", true, 0, null, 1));
        final HashSet<l4.g_2.b_2> _foreignKeysChatChannelDetails = new HashSet<l4.g_2.b_2>(0);
        final HashSet<l4.g_2.d_2> _indicesChatChannelDetails = new HashSet<l4.g_2.d_2>(0);
        final l4.g_2 _infoChatChannelDetails = new l4.g_2("ChatChannelDetails", _columnsChatChannelDetails, _foreignKeysChatChannelDetails, _indicesChatChannelDetails);
        final l4.g_2 _existingChatChannelDetails = l4.g_2.a(db, "ChatChannelDetails");
        if (!_infoChatChannelDetails.equals(_existingChatChannelDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatChannelDetails(com.ralmetia.chat.data.ChatChannelDetails).\n"
                  + " Expected:\n" + _infoChatChannelDetails + "\n"
                  + " Found:\n" + _existingChatChannelDetails);
        }
        final HashMap<String, l4.g_2.a_2> _columnsChatUser = new HashMap<String, l4.g_2.a_2>(8);
        _columnsChatUser.put("userGuid", new l4.g_2.a_2("userGuid", "TEXT", true, 1, null, 1));
        _columnsChatUser.put("firstName", new l4.g_2.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsChatUser.put("lastName", new l4.g_2.a_2("lastName", "TEXT", true, 0, null, 1));
        _columnsChatUser.put("fullName", new l4.g_2.a_2("fullName", "TEXT", true, 0, null, 1));
        _columnsChatUser.put("imageUrl", new l4.g_2.a_2("imageUrl", "TEXT", true, 0, null, 1));
        _columnsChatUser.put("isMe", new l4.g_2.a_2("isMe", "INTEGER", true, 0, null, 1));
        _columnsChatUser.put("email", new l4.g_2.a_2("email", "TEXT", true, 0, null, 1));
        _columnsChatUser.put("contactType", new l4.g_2.a_2("contactType", "TEXT", true, 0, null, 1));
        final HashSet<l4.g_2.b_2> _foreignKeysChatUser = new HashSet<l4.g_2.b_2>(0);
        final HashSet<l4.g_2.d_2> _indicesChatUser = new HashSet<l4.g_2.d_2>(0);
        final l4.g_2 _infoChatUser = new l4.g_2("ChatUser", _columnsChatUser, _foreignKeysChatUser, _indicesChatUser);
        final l4.g_2 _existingChatUser = l4.g_2.a(db, "ChatUser");
        if (!_infoChatUser.equals(_existingChatUser)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatUser(com.ralmetia.chat.data.ChatUser).\n"
                  + " Expected:\n" + _infoChatUser + "\n"
                  + " Found:\n" + _existingChatUser);
        }
        final HashMap<String, l4.g_2.a_2> _columnsChannelUserCrossRef = new HashMap<String, l4.g_2.a_2>(2);
        _columnsChannelUserCrossRef.put("channelGuid", new l4.g_2.a_2("channelGuid", "TEXT", true, 1, null, 1));
        // channelGuid carries 1 and userGuid carries 2, matching their order in PRIMARY
        // KEY(`channelGuid`, `userGuid`). Reordering the key in only one of the two places fails
        // this check.
        _columnsChannelUserCrossRef.put("userGuid", new l4.g_2.a_2("userGuid", "TEXT", true, 2, null, 1));
        final HashSet<l4.g_2.b_2> _foreignKeysChannelUserCrossRef = new HashSet<l4.g_2.b_2>(0);
        final HashSet<l4.g_2.d_2> _indicesChannelUserCrossRef = new HashSet<l4.g_2.d_2>(0);
        final l4.g_2 _infoChannelUserCrossRef = new l4.g_2("ChannelUserCrossRef", _columnsChannelUserCrossRef, _foreignKeysChannelUserCrossRef, _indicesChannelUserCrossRef);
        final l4.g_2 _existingChannelUserCrossRef = l4.g_2.a(db, "ChannelUserCrossRef");
        if (!_infoChannelUserCrossRef.equals(_existingChannelUserCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "ChannelUserCrossRef(com.ralmetia.chat.data.ChannelUserCrossRef).\n"
                  + " Expected:\n" + _infoChannelUserCrossRef + "\n"
                  + " Found:\n" + _existingChannelUserCrossRef);
        }
        final HashMap<String, l4.g_2.a_2> _columnsChatPagingKey = new HashMap<String, l4.g_2.a_2>(2);
        _columnsChatPagingKey.put("label", new l4.g_2.a_2("label", "TEXT", true, 1, null, 1));
        // nextKey is the only column here declared without NOT NULL, so it is the only one marked
        // false.
        _columnsChatPagingKey.put("nextKey", new l4.g_2.a_2("nextKey", "TEXT", false, 0, null, 1));
        final HashSet<l4.g_2.b_2> _foreignKeysChatPagingKey = new HashSet<l4.g_2.b_2>(0);
        final HashSet<l4.g_2.d_2> _indicesChatPagingKey = new HashSet<l4.g_2.d_2>(0);
        final l4.g_2 _infoChatPagingKey = new l4.g_2("ChatPagingKey", _columnsChatPagingKey, _foreignKeysChatPagingKey, _indicesChatPagingKey);
        final l4.g_2 _existingChatPagingKey = l4.g_2.a(db, "ChatPagingKey");
        if (!_infoChatPagingKey.equals(_existingChatPagingKey)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatPagingKey(com.ralmetia.chat.data.ChatPagingKey).\n"
                  + " Expected:\n" + _infoChatPagingKey + "\n"
                  + " Found:\n" + _existingChatPagingKey);
        }
        final HashMap<String, l4.g_2.a_2> _columnsChatMessageDetails = new HashMap<String, l4.g_2.a_2>(9);
        _columnsChatMessageDetails.put("messageGuid", new l4.g_2.a_2("messageGuid", "TEXT", true, 1, null, 1));
        _columnsChatMessageDetails.put("channelGuid", new l4.g_2.a_2("channelGuid", "TEXT", true, 0, null, 1));
        _columnsChatMessageDetails.put("fromMe", new l4.g_2.a_2("fromMe", "INTEGER", true, 0, null, 1));
        _columnsChatMessageDetails.put("name", new l4.g_2.a_2("name", "TEXT", true, 0, null, 1));
        // date is nullable in the DDL, unlike every other column in ChatMessageDetails.
        _columnsChatMessageDetails.put("date", new l4.g_2.a_2("date", "INTEGER", false, 0, null, 1));
        _columnsChatMessageDetails.put("text", new l4.g_2.a_2("text", "TEXT", true, 0, null, 1));
        _columnsChatMessageDetails.put("failed", new l4.g_2.a_2("failed", "INTEGER", true, 0, null, 1));
        _columnsChatMessageDetails.put("delivered", new l4.g_2.a_2("delivered", "INTEGER", true, 0, null, 1));
        _columnsChatMessageDetails.put("isSystemMessage", new l4.g_2.a_2("isSystemMessage", "INTEGER", true, 0, null, 1));
        final HashSet<l4.g_2.b_2> _foreignKeysChatMessageDetails = new HashSet<l4.g_2.b_2>(0);
        final HashSet<l4.g_2.d_2> _indicesChatMessageDetails = new HashSet<l4.g_2.d_2>(1);
        // This must mirror index_ChatMessageDetails_channelGuid as created in a: not unique, on
        // channelGuid, ascending.
        _indicesChatMessageDetails.add(new l4.g_2.d_2("index_ChatMessageDetails_channelGuid", false, Arrays.asList("channelGuid"), Arrays.asList("ASC")));
        final l4.g_2 _infoChatMessageDetails = new l4.g_2("ChatMessageDetails", _columnsChatMessageDetails, _foreignKeysChatMessageDetails, _indicesChatMessageDetails);
        final l4.g_2 _existingChatMessageDetails = l4.g_2.a(db, "ChatMessageDetails");
        if (!_infoChatMessageDetails.equals(_existingChatMessageDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatMessageDetails(com.ralmetia.chat.data.ChatMessageDetails).\n"
                  + " Expected:\n" + _infoChatMessageDetails + "\n"
                  + " Found:\n" + _existingChatMessageDetails);
        }
        final HashMap<String, l4.g_2.a_2> _columnsChatAttachment = new HashMap<String, l4.g_2.a_2>(9);
        _columnsChatAttachment.put("guid", new l4.g_2.a_2("guid", "TEXT", true, 1, null, 1));
        _columnsChatAttachment.put("parentMessageGuid", new l4.g_2.a_2("parentMessageGuid", "TEXT", true, 0, null, 1));
        _columnsChatAttachment.put("attachmentType", new l4.g_2.a_2("attachmentType", "TEXT", true, 0, null, 1));
        _columnsChatAttachment.put("imageThumbnailUrl", new l4.g_2.a_2("imageThumbnailUrl", "TEXT", false, 0, null, 1));
        _columnsChatAttachment.put("fileUrl", new l4.g_2.a_2("fileUrl", "TEXT", false, 0, null, 1));
        _columnsChatAttachment.put("fileType", new l4.g_2.a_2("fileType", "TEXT", false, 0, null, 1));
        _columnsChatAttachment.put("displayText", new l4.g_2.a_2("displayText", "TEXT", false, 0, null, 1));
        _columnsChatAttachment.put("objectType", new l4.g_2.a_2("objectType", "TEXT", false, 0, null, 1));
        _columnsChatAttachment.put("objectGuid", new l4.g_2.a_2("objectGuid", "TEXT", false, 0, null, 1));
        final HashSet<l4.g_2.b_2> _foreignKeysChatAttachment = new HashSet<l4.g_2.b_2>(1);
        // The delete action comes before the update action here. That gives "CASCADE", "NO
        // ACTION", the reverse of their order in the DDL text.
        _foreignKeysChatAttachment.add(new l4.g_2.b_2("ChatMessageDetails", "CASCADE", "NO ACTION", Arrays.asList("parentMessageGuid"), Arrays.asList("messageGuid")));
        final HashSet<l4.g_2.d_2> _indicesChatAttachment = new HashSet<l4.g_2.d_2>(1);
        _indicesChatAttachment.add(new l4.g_2.d_2("index_ChatAttachment_parentMessageGuid", false, Arrays.asList("parentMessageGuid"), Arrays.asList("ASC")));
        final l4.g_2 _infoChatAttachment = new l4.g_2("ChatAttachment", _columnsChatAttachment, _foreignKeysChatAttachment, _indicesChatAttachment);
        final l4.g_2 _existingChatAttachment = l4.g_2.a(db, "ChatAttachment");
        if (!_infoChatAttachment.equals(_existingChatAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatAttachment(com.ralmetia.chat.data.ChatAttachment).\n"
                  + " Expected:\n" + _infoChatAttachment + "\n"
                  + " Found:\n" + _existingChatAttachment);
        }
        // This point is reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1d901a5fc9a3be2447439cd5267e857f", "4a2711ba86779cd3fe1ac3079da5f4b7");
    final n4.h_2.b_2 _sqliteConfigBuilder = n4.h_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final n4.h_2 _helper = configuration.a.a(_sqliteConfigBuilder);
    return _helper;
  }

  @Override
  public List<j4.b_2> j(
      Map<Class<? extends j4.a_2>, j4.a_2> autoMigrationSpecs) {
    // There are no automatic migrations, so moving to a new version depends on whatever the
    // configuration supplies.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends j4.a_2>> p() {
    return new HashSet<Class<? extends j4.a_2>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ChatDao_Impl declares which converter classes it needs. Only ChatDao has an entry, because
    // it is the only DAO.
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ChatDao composeDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        // This is checked again under the lock, because another thread may have set _chatDao
        // between the first check and entering the block.
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }
}
