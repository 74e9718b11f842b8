/*
 * Reads and writes the chat cache in Room through hand-written SQL. List inserts run through
 * INSERT OR REPLACE adapters inside a transaction, single-row reads go through queryOne, and paged
 * reads go through OffsetPagingSource. Each message row is completed by a second query for its
 * attachments, and each channel row by a join for its users, so readers issue one extra query per
 * row. The paging sources watch those joined tables as well, so a write to any of them makes the
 * pager reload.
 */
package chat

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import app.chat.ChannelUserCrossRef
import app.chat.ChatAttachment
import app.chat.ChatChannel
import app.chat.ChatChannelDetails
import app.chat.ChatChannelMessage
import app.chat.ChatDao
import app.chat.ChatMessageDetails
import app.chat.ChatPagingKey
import app.chat.ChatUser
import java.util.Date

/**
 * Room's implementation of [ChatDao] over the tables of ChatComposeDatabase_Impl (ChatChannelDetails,
 * ChatUser, ChannelUserCrossRef, ChatPagingKey, ChatMessageDetails, ChatAttachment). Dates are
 * stored as epoch milliseconds; every value goes in as a bound parameter.
 */
class ChatDao_Impl(private val db: RoomDatabase) : ChatDao {

    /**
     * Builds a Room insertion adapter from an SQL string and a binder. Room prepares the statement
     * and calls the binder once per entity, with parameter positions counting from 1.
     */
    private fun <T> replaceAdapter(sql: String, bind: (SupportSQLiteStatement, T) -> Unit) =
        object : EntityInsertionAdapter<T>(db) {
            override fun createQuery() = sql
            override fun bind(statement: SupportSQLiteStatement, entity: T) = bind(statement, entity)
        }

    /**
     * Positions 1 to 9 follow the column list in order. Booleans are stored as 1 or 0, and a null
     * date is stored as SQL NULL.
     */
    private val messageAdapter = replaceAdapter<ChatMessageDetails>(
        "INSERT OR REPLACE INTO `ChatMessageDetails` (`messageGuid`,`channelGuid`,`fromMe`,`name`,`date`,`text`,`failed`,`delivered`,`isSystemMessage`) VALUES (?,?,?,?,?,?,?,?,?)"
    ) { s, v ->
        s.bindString(1, v.messageGuid); s.bindString(2, v.channelGuid); s.bindLong(3, v.fromMe.long)
        s.bindString(4, v.name); bindDate(s, 5, v.date); s.bindString(6, v.text); s.bindLong(7, v.failed.long)
        s.bindLong(8, v.delivered.long); s.bindLong(9, v.isSystemMessage.long)
    }

    private val attachmentAdapter = replaceAdapter<ChatAttachment>(
        "INSERT OR REPLACE INTO `ChatAttachment` (`guid`,`parentMessageGuid`,`attachmentType`,`imageThumbnailUrl`,`fileUrl`,`fileType`,`displayText`,`objectType`,`objectGuid`) VALUES (?,?,?,?,?,?,?,?,?)"
    ) { s, v ->
        s.bindString(1, v.guid); s.bindString(2, v.parentMessageGuid); s.bindString(3, v.attachmentType)
        // The six nullable columns take positions 4 to 9 in list order, so fileUrl at index 1
        // binds to position 5. A null value binds NULL.
        listOf(v.imageThumbnailUrl, v.fileUrl, v.fileType, v.displayText, v.objectType, v.objectGuid)
            .forEachIndexed { i, text -> bindText(s, 4 + i, text) }
    }

    private val channelAdapter = replaceAdapter<ChatChannelDetails>(
        "INSERT OR REPLACE INTO `ChatChannelDetails` (`channelGuid`,`displayName`,`unread`,`previewText`,`updatedAt`,`lastFailedMessage`) VALUES (?,?,?,?,?,?)"
    ) { s, v ->
        s.bindString(1, v.channelGuid); s.bindString(2, v.displayName); s.bindLong(3, v.unread.long)
        // Both dates are stored as epoch milliseconds through .time, with no null branch, unlike
        // the message date.
        s.bindString(4, v.previewText); s.bindLong(5, v.updatedAt.time); s.bindLong(6, v.lastFailedMessage.time)
    }

    private val userAdapter = replaceAdapter<ChatUser>(
        "INSERT OR REPLACE INTO `ChatUser` (`userGuid`,`firstName`,`lastName`,`fullName`,`imageUrl`,`isMe`,`email`,`contactType`) VALUES (?,?,?,?,?,?,?,?)"
    ) { s, v ->
        s.bindString(1, v.userGuid); s.bindString(2, v.firstName); s.bindString(3, v.lastName)
        s.bindString(4, v.fullName); s.bindString(5, v.imageUrl); s.bindLong(6, v.isMe.long)
        s.bindString(7, v.email); s.bindString(8, v.contactType)
    }

    private val crossRefAdapter = replaceAdapter<ChannelUserCrossRef>(
        "INSERT OR REPLACE INTO `ChannelUserCrossRef` (`channelGuid`,`userGuid`) VALUES (?,?)"
    ) { s, v -> s.bindString(1, v.channelGuid); s.bindString(2, v.userGuid) }

    /**
     * A null nextKey is stored as NULL, and findPagingKey reads it back as null.
     */
    private val pagingKeyAdapter = replaceAdapter<ChatPagingKey>(
        "INSERT OR REPLACE INTO `ChatPagingKey` (`label`,`nextKey`) VALUES (?,?)"
    ) { s, v -> s.bindString(1, v.label); bindText(s, 2, v.nextKey) }

    /**
     * Messages come newest first by date. ChatAttachment is watched too because readMessage loads
     * each message's attachments, so a new attachment also reloads the list.
     */
    override fun pagedMessages(channelGuid: String): PagingSource<Int, ChatChannelMessage> =
        OffsetPagingSource(
            db, arrayOf("ChatAttachment", "ChatMessageDetails"),
            "SELECT * FROM ChatMessageDetails WHERE channelGuid = ? ORDER BY date DESC", arrayOf(channelGuid)
        ) { c -> readMessage(c) }

    /**
     * Channels come most recently updated first. ChatUser and ChannelUserCrossRef are watched
     * because readChannel joins them for each row.
     */
    override fun pagedChannels(): PagingSource<Int, ChatChannel> =
        OffsetPagingSource(
            db, arrayOf("ChannelUserCrossRef", "ChatUser", "ChatChannelDetails"),
            "SELECT * FROM ChatChannelDetails ORDER BY updatedAt DESC", arrayOf()
        ) { c -> readChannel(c) }

    override fun getChannel(channelGuid: String): ChatChannel? =
        queryOne("SELECT * FROM ChatChannelDetails WHERE channelGuid = ?", channelGuid) { readChannel(it) }

    /**
     * MAX over no rows still yields one row holding NULL, so a channel without messages returns
     * null rather than a zero date.
     */
    override fun getLastUpdated(channelGuid: String): Date? =
        db.query("SELECT MAX(date) FROM ChatMessageDetails WHERE channelGuid = ?", arrayOf(channelGuid)).use {
            if (it.moveToFirst() && !it.isNull(0)) Date(it.getLong(0)) else null
        }

    /**
     * Each list insert runs in one transaction, so if any row fails, the whole list is rolled
     * back.
     */
    override suspend fun insertMessages(messages: List<ChatMessageDetails>) = write { messageAdapter.insert(messages) }

    override suspend fun insertAttachments(attachments: List<ChatAttachment>) = write { attachmentAdapter.insert(attachments) }

    override suspend fun insertChannels(channels: List<ChatChannelDetails>) = write { channelAdapter.insert(channels) }

    override suspend fun insertUsers(users: List<ChatUser>) = write { userAdapter.insert(users) }

    override suspend fun insertCrossRefs(crossRefs: List<ChannelUserCrossRef>) = write { crossRefAdapter.insert(crossRefs) }

    /**
     * Unlike the other single reads, this one runs inside withTransaction and may suspend.
     */
    override suspend fun findPagingKey(label: String): ChatPagingKey? = db.withTransaction {
        queryOne("SELECT * FROM ChatPagingKey WHERE label = ?", label) {
            ChatPagingKey(it.str("label"), it.strOrNull("nextKey"))
        }
    }

    override fun getMessage(messageGuid: String): ChatChannelMessage? =
        queryOne("SELECT * FROM ChatMessageDetails WHERE messageGuid = ?", messageGuid) { readMessage(it) }

    override suspend fun insertPagingKey(remoteKey: ChatPagingKey) = write { pagingKeyAdapter.insert(remoteKey) }

    /**
     * Empties only the ChatAttachment table; messages, channels, users and paging keys stay.
     */
    override suspend fun deleteAll() = write { db.openHelper.writableDatabase.execSQL("DELETE FROM ChatAttachment") }

    /**
     * Empties only ChatMessageDetails; attachments stay until deleteAll runs.
     */
    override suspend fun clearAll() = write { db.openHelper.writableDatabase.execSQL("DELETE FROM ChatMessageDetails") }

    /**
     * Removes the channel row alone; its cross references and messages are left in place.
     */
    override suspend fun deleteChannel(channelGuid: String) = write {
        db.openHelper.writableDatabase.execSQL("DELETE FROM ChatChannelDetails WHERE channelGuid = ?", arrayOf(channelGuid))
    }

    /**
     * Room's withTransaction commits when block returns. When block throws, it rolls back and
     * rethrows.
     */
    private suspend fun write(block: () -> Unit) = db.withTransaction { block() }

    /**
     * Only the first row is read. When there is no row, the result is null, and use closes the
     * cursor either way.
     */
    private fun <T> queryOne(sql: String, arg: String, read: (Cursor) -> T): T? =
        db.query(sql, arrayOf(arg)).use { if (it.moveToFirst()) read(it) else null }

    private fun readMessage(c: Cursor): ChatChannelMessage {
        // A NULL date column becomes a null date, matching how bindDate writes it.
        val details = ChatMessageDetails(
            messageGuid = c.str("messageGuid"),
            channelGuid = c.str("channelGuid"),
            fromMe = c.bool("fromMe"),
            name = c.str("name"),
            date = c.getColumnIndexOrThrow("date").let { if (c.isNull(it)) null else Date(c.getLong(it)) },
            text = c.str("text"),
            failed = c.bool("failed"),
            delivered = c.bool("delivered"),
            isSystemMessage = c.bool("isSystemMessage")
        )
        // Runs one extra query per message. Attachment order is whatever SQLite returns, since no
        // ORDER BY is given.
        val attachments = db.query("SELECT * FROM ChatAttachment WHERE parentMessageGuid = ?", arrayOf(details.messageGuid)).use { a ->
            generateSequence { if (a.moveToNext()) a else null }.map {
                ChatAttachment(
                    it.str("guid"), it.str("parentMessageGuid"), it.str("attachmentType"), it.strOrNull("imageThumbnailUrl"),
                    it.strOrNull("fileUrl"), it.strOrNull("fileType"), it.strOrNull("displayText"),
                    it.strOrNull("objectType"), it.strOrNull("objectGuid")
                )
            }.toList()
        }
        return ChatChannelMessage(details, attachments)
    }

    private fun readChannel(c: Cursor): ChatChannel {
        // Unlike readMessage, both dates here are read with getLong and no null check.
        val details = ChatChannelDetails(
            channelGuid = c.str("channelGuid"),
            displayName = c.str("displayName"),
            unread = c.bool("unread"),
            previewText = c.str("previewText"),
            updatedAt = Date(c.getLong(c.getColumnIndexOrThrow("updatedAt"))),
            lastFailedMessage = Date(c.getLong(c.getColumnIndexOrThrow("lastFailedMessage")))
        )
        // The channel's users come from the cross-reference join, so a channel with no cross
        // references gets an empty list.
        val users = db.query(
            "SELECT ChatUser.* FROM ChatUser INNER JOIN ChannelUserCrossRef ON ChatUser.userGuid = ChannelUserCrossRef.userGuid WHERE ChannelUserCrossRef.channelGuid = ?",
            arrayOf(details.channelGuid)
        ).use { u ->
            generateSequence { if (u.moveToNext()) u else null }.map {
                ChatUser(
                    it.str("userGuid"), it.str("firstName"), it.str("lastName"), it.str("fullName"),
                    it.str("imageUrl"), it.bool("isMe"), it.str("email"), it.str("contactType")
                )
            }.toList()
        }
        return ChatChannel(details, users)
    }

    companion object {
        /**
         * Returns no converter classes, since dates and booleans are converted by hand in the
         * helpers below.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        /**
         * Stores true as 1 and false as 0, the form bool reads back.
         */
        private val Boolean.long get() = if (this) 1L else 0L
        private fun Cursor.str(name: String): String = getString(getColumnIndexOrThrow(name))
        private fun Cursor.strOrNull(name: String): String? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }
        /**
         * Any non-zero integer reads as true.
         */
        private fun Cursor.bool(name: String): Boolean = getInt(getColumnIndexOrThrow(name)) != 0
        private fun bindText(s: SupportSQLiteStatement, i: Int, v: String?) = if (v == null) s.bindNull(i) else s.bindString(i, v)
        private fun bindDate(s: SupportSQLiteStatement, i: Int, v: Date?) = if (v == null) s.bindNull(i) else s.bindLong(i, v.time)
    }
}

/**
 * Pages a query by LIMIT and OFFSET, the key being the offset; it invalidates itself when one of
 * the observed tables changes, so the pager loads again.
 */
private class OffsetPagingSource<T : Any>(
    private val db: RoomDatabase,
    tables: Array<String>,
    private val sql: String,
    private val args: Array<String>,
    private val read: (Cursor) -> T
) : PagingSource<Int, T>() {

    /**
     * Kept in a field because addWeakObserver holds the observer only weakly. Without this strong
     * reference it could be collected, and invalidation would stop.
     */
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        db.invalidationTracker.addWeakObserver(observer)
        // An invalidated source is finished, so its observer is removed, and the pager asks the
        // DAO for a fresh source.
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    /**
     * Any exception from the query or the row reader becomes LoadResult.Error instead of escaping
     * load.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = try {
        val offset = params.key ?: 0
        // Only the two Int values are written into the SQL text; the caller's values stay bound
        // through args.
        val items = db.query("$sql LIMIT ${params.loadSize} OFFSET $offset", args).use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map(read).toList()
        }
        // For prevKey: offset 0 is the first page and has no previous key. With loadSize 20,
        // offset 40 gives 20, and offset 10 clamps to 0.
        LoadResult.Page(
            data = items,
            prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
            nextKey = if (items.size < params.loadSize) null else offset + items.size
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * Centres the reload on the anchor: anchor 50 with initialLoadSize 60 gives 20, clamped at 0
     * near the top. No anchor gives null, so loading starts at offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
