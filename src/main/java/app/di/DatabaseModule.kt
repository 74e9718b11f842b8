/*
 * Builds the Room databases, each stored under its own file name, and exposes the DAO objects each
 * database offers, typed by the interfaces the rest of the app consumes. Each DAO provider takes a
 * database object, so a database must be built first and its DAOs taken from that one instance.
 * The chat database upgrades its schema through three chained migrations. The messages and core
 * databases are instead recreated empty when no migration path exists.
 */
package app.di

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import data.cache.PageCache
import app.chat.ChatDao
import app.chat.ChatLocalStore
import app.contacts2.ContactDataSource
import app.customform.data.RequestDao
import app.disclosure.DisclosurePackageDao
import app.loans.LoanDao
import app.rss2.RssDao
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.data.ChatComposeDatabase
import com.ralmetia.chat.data.ChatDatabase
import com.ralmetia.core.data.SNDatabase
import com.ralmetia.messages.data.MessagesDatabase
import com.ralmetia.rss.data.RssDatabase

open class DatabaseModule {
  open fun provideChatDatabase(app: GlobalApplication): ChatDatabase {
    // When an older file is opened, Room runs the registered migrations one after another, so a
    // version 1 file is taken through all three steps in order.
    return Room.databaseBuilder(app, ChatDatabase::class.java, "chat_db")
      .addMigrations(Migration1To2())
      .addMigrations(Migration2To3())
      .addMigrations(Migration3To4())
      .build()
  }
  
  open fun provideMessagesDatabase(app: GlobalApplication): MessagesDatabase {
    // Dropping and recreating the tables when a migration path is missing discards any stored rows
    // instead of failing to open.
    return Room.databaseBuilder(app, MessagesDatabase::class.java, "messages_room")
      .fallbackToDestructiveMigration()
      .build()
  }
  
  open fun provideRssDatabase(app: GlobalApplication): RssDatabase {
    return Room.databaseBuilder(app, RssDatabase::class.java, "rss_room")
      .build()
  }
  
  open fun provideChatComposeDatabase(app: GlobalApplication): ChatComposeDatabase {
    return Room.databaseBuilder(app, ChatComposeDatabase::class.java, "chat_compose_db")
      .build()
  }
  
  open fun provideSnDatabase(app: GlobalApplication): SNDatabase {
    return Room.databaseBuilder(app, SNDatabase::class.java, "ralmetia_room")
      .fallbackToDestructiveMigration()
      .build()
  }
  
  open fun provideChatComposeDao(db: ChatComposeDatabase): ChatDao {
    return db.composeDao()
  }
  
  open fun provideChatDao(db: ChatDatabase): ChatLocalStore {
    return db.chatDao()
  }
  
  /**
   * All four SNDatabase providers below take the same database instance, and each returns a
   * different DAO from it.
   */
  open fun provideSnCoreDao(db: SNDatabase): ContactDataSource {
    return db.getMessageDao()
  }
  
  open fun provideSnAuxDao(db: SNDatabase): RequestDao {
    return db.getPageDao()
  }
  
  open fun provideSnMediaDao(db: SNDatabase): DisclosurePackageDao {
    return db.getEntryDao()
  }
  
  open fun provideSnSyncDao(db: SNDatabase): LoanDao {
    return db.getTokenDao()
  }
  
  open fun provideMessagesDao(db: MessagesDatabase): PageCache {
    return db.messageDao()
  }
  
  open fun provideRssDao(db: RssDatabase): RssDao {
    return db.getFeedDao()
  }
  
  /**
   * SQLite needs the defaults to add NOT NULL columns to tables that already hold rows. Existing
   * messages get failed 0 and delivered 1, so rows written before this step read as delivered and
   * not failed.
   */
  private class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.execSQL("ALTER TABLE ChatMessage ADD COLUMN failed INTEGER NOT NULL DEFAULT 0")
      database.execSQL("ALTER TABLE ChatMessage ADD COLUMN delivered INTEGER NOT NULL DEFAULT 1")
      database.execSQL("ALTER TABLE Channel ADD COLUMN lastFailedMessage INTEGER NOT NULL DEFAULT 0")
      // IF NOT EXISTS keeps this step from failing if the table is already present.
      database.execSQL("CREATE TABLE IF NOT EXISTS LastUpdated(channel_guid TEXT NOT NULL, date INTEGER NOT NULL, PRIMARY KEY(channel_guid))")
    }
  }

  private class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // Existing users get empty strings for both email and contactType.
      database.execSQL("ALTER TABLE User ADD COLUMN email TEXT NOT NULL DEFAULT ''")
      database.execSQL("ALTER TABLE User ADD COLUMN contactType TEXT NOT NULL DEFAULT ''")
    }
  }

  private class Migration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // Existing messages get isSystemMessage 0 and an empty _previewText.
      database.execSQL("ALTER TABLE ChatMessage ADD COLUMN isSystemMessage INTEGER NOT NULL DEFAULT 0")
      database.execSQL("ALTER TABLE ChatMessage ADD COLUMN _previewText TEXT NOT NULL DEFAULT ''")
    }
  }
}
