/*
 * Declares Room-style queries over chat tables keyed by channelId, messageId and created columns,
 * using the chat package's ChatMessage, Channel, User, CrossRefEntity and LastUpdated types. It
 * offers whole-table clears, per-channel and per-message deletes, lookups, a bounded backward read
 * by creation time, a LiveData stream of a channel's messages, and REPLACE inserts. Messages sort
 * newest first by date, falling back to created where date is 0.
 */
package app.chat

import androidx.lifecycle.LiveData
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import chat.Channel
import chat.ChatMessage
import chat.CrossRefEntity
import chat.LastUpdated
import chat.User
import java.util.Date

interface ChatLocalStore {

    /**
     * Each of the four clears empties a whole table; they are not suspend, so they run on the
     * calling thread.
     */
    @Query("DELETE FROM chat_channels")
    fun clearChannels()

    @Query("DELETE FROM message_channel_crossref")
    fun clearCrossRefs()

    @Query("DELETE FROM chat_messages")
    fun clearMessages()

    @Query("DELETE FROM chat_users")
    fun clearUsers()

    /**
     * Stores a LastUpdated row in paging_key, which getChannel reads back by its query column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPagingKey(lastUpdated: LastUpdated)

    /**
     * MAX returns null when the channel has no messages.
     */
    @Query("SELECT MAX(created) FROM chat_messages WHERE channelId = :channelGuid")
    fun getLastUpdated(channelGuid: String): Date?

    @Query("SELECT * FROM paging_key WHERE query = :channelGuid")
    suspend fun getChannel(channelGuid: String): LastUpdated?

    @Query("DELETE FROM chat_messages WHERE channelId = :channelGuid")
    suspend fun deleteChannelMessages(channelGuid: String)

    @Query("DELETE FROM chat_messages WHERE messageId = :messageGuid")
    suspend fun deleteMessage(messageGuid: String)


    @Query("SELECT * FROM chat_messages WHERE messageId = :messageGuid")
    suspend fun getMessage(messageGuid: String): ChatMessage?

    @Query("DELETE FROM message_channel_crossref WHERE channelId = :channelGuid")
    suspend fun deleteChannel(channelGuid: String)

    /**
     * Because date is a non-null Long, coalesce always yields it; for example, date=1000 with
     * limit=20 returns at most 20 messages created at or before 1000, and a row with date 0 and
     * created 500 sorts as 500.
     */
    @Query(
        "SELECT * FROM chat_messages WHERE channelId = :channelGuid " +
                "AND created <= coalesce(:date, created) " +
                "ORDER BY IIF(date = 0, created, date) DESC LIMIT :limit" // newest first
    )
    suspend fun getMessages(
        channelGuid: String,
        date: Long,
        limit: Int,
    ): List<ChatMessage>

    @Query(
        "SELECT * FROM chat_messages WHERE channelId = :channelGuid " +
                "ORDER BY IIF(date = 0, created, date) DESC" // newest first
    )
    /**
     * Same ordering as getMessages, without the cutoff or limit; the LiveData re-emits when the
     * queried table changes.
     */
    fun observeMessages(channelGuid: String): LiveData<List<ChatMessage>>

    /**
     * Each insert replaces any row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessage(crossRef: CrossRefEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCrossRefs(channels: List<Channel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChannel(message: ChatMessage)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUsers(users: List<User>)
}
