/*
 * Builds the Room database for four tables from one list of Table descriptions. Each Table yields
 * both the CREATE statement used in createAllTables and the TableInfo that onValidateSchema
 * compares with what the file holds. That makes the list the single place where a column's name,
 * type, nullability or key position is set. The same list drives dropAllTables and clearAllTables.
 * The four DAOs are built lazily on first use and returned by the getters at the end.
 */
package com.ralmetia.core.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.contacts2.ContactDataSource
import app.contacts2.ContactDataSource_Impl
import app.customform.data.CustomFormRequestDao
import app.customform.data.RequestDao
import app.disclosure.DisclosurePackageDao
import app.disclosure.DisclosurePackageDao_Impl
import app.loans.LoanDao
import app.loans.LoanDao2

/**
 * The Room implementation of SNDatabase (Room looks it up by the name SNDatabase_Impl): the tables that
 * its four DAOs write and read, each with the columns of its entity (CustomFormRequestEntity,
 * LoanEntity, DisclosurePackageEntity, ContactEntity) as those DAOs bind them.
 */
class SNDatabase_Impl : SNDatabase() {
    /** A column: its name, SQL type, NOT NULL, and its position in the primary key (0 = none). */
    private class Column(val name: String, val type: String, val notNull: Boolean, val key: Int = 0)

    /**
     * Example of createSql for disclosure_packages: CREATE TABLE IF NOT EXISTS
     * `disclosure_packages` (`package_data` TEXT NOT NULL, `guid` TEXT NOT NULL, `loan_guid` TEXT,
     * PRIMARY KEY(`guid`)). Every column ends with ", ", so the PRIMARY KEY clause follows
     * directly. Key columns are sorted by key, so loans gets PRIMARY KEY(`guid`,
     * `abstract_loan_type`).
     */
    private class Table(val name: String, vararg val columns: Column) {
        val createSql: String
            get() = "CREATE TABLE IF NOT EXISTS `$name` (" +
                columns.joinToString("") { "`${it.name}` ${it.type}${if (it.notNull) " NOT NULL" else ""}, " } +
                "PRIMARY KEY(" + columns.filter { it.key > 0 }.sortedBy { it.key }.joinToString(", ") { "`${it.name}`" } + "))"

        /**
         * Carries no foreign keys or indices. Each column is marked as created from the entity,
         * with no default value.
         */
        val info: TableInfo
            get() = TableInfo(name, columns.associate { it.name to TableInfo.Column(it.name, it.type, it.notNull, it.key, null, TableInfo.CREATED_FROM_ENTITY) },
                emptySet(), emptySet())
    }

    /**
     * This order is the order in which tables are created, dropped, cleared and validated. The
     * names in createInvalidationTracker are written out separately and must be kept in step with
     * this list.
     */
    private val tables = listOf(
        Table("custom_form_requests", Column("request_data", "TEXT", false), Column("guid", "TEXT", true, 1),
            Column("loan_guid", "TEXT", false), Column("contact_guid", "TEXT", false)),
        Table("loans", Column("page", "INTEGER", true), Column("loan_data", "TEXT", false), Column("guid", "TEXT", true, 1),
            Column("abstract_loan_type", "INTEGER", true, 2), Column("type_order", "INTEGER", true),
            Column("is_divider", "INTEGER", true), Column("search_terms", "TEXT", false), Column("updated_at", "TEXT", false)),
        Table("disclosure_packages", Column("package_data", "TEXT", true), Column("guid", "TEXT", true, 1), Column("loan_guid", "TEXT", false)),
        Table("contacts", Column("page", "INTEGER", true), Column("contact", "TEXT", true), Column("id", "TEXT", true, 1),
            Column("contact_type", "TEXT", true, 2), Column("name", "TEXT", true), Column("first_name", "TEXT", true),
            Column("last_name", "TEXT", true), Column("email", "TEXT", true), Column("unformatted_phone", "TEXT", true),
            Column("last_activity", "TEXT", true), Column("type_order", "INTEGER", true),
            Column("partner_can_cobrand", "INTEGER", false), Column("allow_text_option", "INTEGER", false),
            Column("is_divider", "INTEGER", true)),
    )

    /**
     * Kotlin's lazy is synchronized by default, so each DAO is built once even when two threads
     * first ask for it together.
     */
    private val requestDao by lazy { CustomFormRequestDao(this) }
    private val loanDao by lazy { LoanDao2(this) }
    private val disclosurePackageDao by lazy { DisclosurePackageDao_Impl(this) }
    private val contactDataSource by lazy { ContactDataSource_Impl(this) }

    /** Called from RoomDatabase's constructor, before this class's own fields are set: the names are given here. */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(0), HashMap(0), "custom_form_requests", "loans", "disclosure_packages", "contacts")

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 1. The first hash is the identity hash that createAllTables writes into
        // room_master_table, and RoomOpenHelper checks it on open.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Creates the four tables first, then Room's bookkeeping table with its single row
                // 42.
                tables.forEach { db.execSQL(it.createSql) }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b4d1c5e0a7f2639e8c1d0f4a2b6e9d37')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Drops by the same list, then tells each registered callback; mCallbacks may be
                // null.
                tables.forEach { db.execSQL("DROP TABLE IF EXISTS `${it.name}`") }
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The database is stored before the tracker is set up from it, and the callbacks
                // run after both.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            override fun onPostMigrate(db: SupportSQLiteDatabase) = dropFtsSyncTriggers(db)

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Stops at the first table whose columns differ from what is on disk. The message
                // names that table and prints the expected and found TableInfo.
                for (table in tables) {
                    val existing = TableInfo.read(db, table.name)
                    if (table.info != existing) {
                        return RoomOpenHelper.ValidationResult(false, "${table.name}.\n Expected:\n${table.info}\n Found:\n$existing")
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "b4d1c5e0a7f2639e8c1d0f4a2b6e9d37", "5e2a9c7d1b3f8e604a9d2c1b7e5f3a80")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build())
    }

    override fun clearAllTables() {
        // Throws on the main thread, because the deletes and the VACUUM block.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            // All four deletes share one transaction; if one throws, endTransaction rolls them all
            // back.
            tables.forEach { db.execSQL("DELETE FROM `${it.name}`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // After the WAL checkpoint, VACUUM runs only when no outer transaction is open, since
            // SQLite refuses it inside one.
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = emptyList()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    /**
     * Pairs each DAO interface with the converter classes its implementation reports; the
     * disclosure and contact DAOs list none.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = mapOf(
        RequestDao::class.java to CustomFormRequestDao.getRequiredConverters(),
        LoanDao::class.java to LoanDao2.getDependencies(),
        DisclosurePackageDao::class.java to emptyList(),
        ContactDataSource::class.java to emptyList(),
    )

    /**
     * Each getter returns the lazily built DAO for its table, under the name SNDatabase declares.
     */
    override fun getPageDao(): RequestDao = requestDao
    override fun getTokenDao(): LoanDao = loanDao
    override fun getEntryDao(): DisclosurePackageDao = disclosurePackageDao
    override fun getMessageDao(): ContactDataSource = contactDataSource
}
