/*
 * Runs one scenario against an in-memory chat database. It seeds a channel and messages in two
 * channels and checks the last-updated date and paging. It then clears the channel's delivered
 * messages and finally its channel row.
 */
package app.chat

import androidx.room.Room
import chat.Channel
import chat.ChatMessage
import chat.CrossRefEntity
import chat.LastUpdated
import com.ralmetia.chat.data.ChatDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The chat message store (ChatDatabase and its DAO) as Room builds it from ChatDatabase_Impl. */
@RunWith(RobolectricTestRunner::class)
class RoomChatDaoTest {
    /**
     * The database lives in memory, so nothing outlives the test. Main-thread queries are allowed
     * because runBlocking runs the DAO calls on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ChatDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.chatDao()

    @After
    fun close() = db.close()

    @Test
    fun failedMessagesStayWhenAChannelsDeliveredMessagesAreCleared() = runBlocking {
        dao.insertCrossRefs(listOf(Channel(channelId = 1, guid = "ch-1", displayName = "Loan team")))
        dao.insertMessage(CrossRefEntity(1, 7))
        // The seed data: m-1 is delivered at 1000 ms and m-2 failed at 2000 ms in ch-1. m-3 failed
        // at 3000 ms in ch-2, the latest date, which must not leak into ch-1.
        dao.insertChannel(ChatMessage(messageGuid = "m-1", channelGuid = "ch-1", text = "hello", date = Date(1_000), delivered = true))
        dao.insertChannel(ChatMessage(messageGuid = "m-2", channelGuid = "ch-1", text = "lost", date = Date(2_000), failed = true))
        dao.insertChannel(ChatMessage(messageGuid = "m-3", channelGuid = "ch-2", text = "other", date = Date(3_000), failed = true))

        // The last failed message of the channel dates its last update; other channels don't count.
        assertEquals(Date(2_000), dao.getLastUpdated("ch-1"))
        assertNull(dao.getLastUpdated("ch-unknown"))
        // The list is sorted because only which messages come back is asserted, not their order.
        assertEquals(listOf("m-1", "m-2"), dao.getMessages("ch-1", 0, 10).map { it.messageGuid }.sorted())

        // Only the delivered m-1 goes; the failed m-2 and ch-2's m-3 stay.
        dao.deleteChannelMessages("ch-1")
        assertNull(dao.getMessage("m-1"))
        assertEquals("lost", dao.getMessage("m-2")?.text)
        assertNotNull(dao.getMessage("m-3"))

        dao.insertPagingKey(LastUpdated("ch-1", Date(5_000)))
        assertEquals(Date(5_000), dao.getChannel("ch-1")?.date)
        dao.deleteChannel("ch-1")
        assertNull(dao.getChannel("ch-1"))
    }
}
