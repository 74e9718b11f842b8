/*
 * Room data access for chat: paged reads of messages and channels, single lookups, bulk upserts,
 * paging-key storage and deletes. Writers store message details, attachments, channel details,
 * users and ChannelUserCrossRef rows separately; reads reassemble them into ChatChannel and
 * ChatChannelMessage through those classes' Relation annotations. Paging keys persist under a
 * label so paging can resume from a saved point.
 */
package app.chat

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.Date

@Dao
interface ChatDao {

    /**
     * Newest messages first; each paged ChatChannelMessage also pulls its attachments through the
     * relation.
     */
    @Query(
        "SELECT * FROM chat_messages WHERE channelGuid = :channelGuid " +
            "ORDER BY date DESC"
    )
    fun pagedMessages(channelGuid: String): PagingSource<Int, ChatChannelMessage>

    @Query(
        "SELECT * FROM chat_channels " +
            "ORDER BY updatedAt DESC"
    )
    fun pagedChannels(): PagingSource<Int, ChatChannel>

    @Query(
        "SELECT * FROM chat_channels " +
            "WHERE channelGuid = :channelGuid " +
            "ORDER BY updatedAt DESC"
    )
    /**
     * channelGuid is the primary key, so at most one row matches and the ORDER BY has no effect;
     * null when absent; not suspend, so it blocks the calling thread.
     */
    fun getChannel(channelGuid: String): ChatChannel?

    @Query("SELECT MAX(date) FROM chat_messages WHERE channelGuid = :channelGuid")
    fun getLastUpdated(channelGuid: String): Date?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(messages: List<ChatMessageDetails>)

    /**
     * REPLACE means a row whose key already exists is overwritten, so re-saving the same data
     * updates rather than fails.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAttachments(attachments: List<ChatAttachment>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChannels(channels: List<ChatChannelDetails>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUsers(users: List<ChatUser>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCrossRefs(crossRefs: List<ChannelUserCrossRef>)

    /**
     * Null when no key has been saved under that label yet.
     */
    @Query("SELECT * FROM paging_key WHERE label = :label")
    suspend fun findPagingKey(label: String): ChatPagingKey?

    @Query("SELECT * FROM chat_messages WHERE messageGuid = :messageGuid")
    fun getMessage(messageGuid: String): ChatChannelMessage?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPagingKey(remoteKey: ChatPagingKey)

    /** CLEAR ALL ***/
    @Query("DELETE FROM chat_attachments")
    suspend fun deleteAll()

    /**
     * Empties chat_messages only; attachment rows are removed by deleteAll, not here.
     */
    @Query("DELETE FROM chat_messages")
    suspend fun clearAll()

    /**
     * Removes only the channel row; this query leaves the channel's messages and cross-ref rows in
     * place.
     */
    @Transaction
    @Query("DELETE FROM chat_channels WHERE channelGuid = :channelGuid")

    suspend fun deleteChannel(channelGuid: String)

}
