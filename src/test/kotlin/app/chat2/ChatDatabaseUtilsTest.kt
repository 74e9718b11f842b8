/*
 * Drives ChatDatabaseUtils against an in-memory Room database. A channel, its user and their link
 * are seeded through the DAO. A sent message and two webhook messages then go through the utils.
 * The DAO is read back to check the channel's preview, unread flag, update time and users, and the
 * messages' attachments. The utils launch their writes on a scope built on a Job that the test
 * owns, so each batch of calls must be followed by settle() before anything is read.
 */
package app.chat2

import androidx.room.Room
import app.chat.ChannelUserCrossRef
import app.chat.ChatAttachment
import app.chat.ChatChannelDetails
import app.chat.ChatChannelMessage
import app.chat.ChatMessageDetails
import app.chat.ChatUser
import com.ralmetia.chat.data.ChatComposeDatabase
import com.ralmetia.chat.data.ChatReceivedMessage
import com.ralmetia.chat.data.ChatReceivedMessagePayload
import com.ralmetia.chat.data.ChatReceivedMessageAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** Sent and received chat messages written to the compose chat database, as the chat screens do. */
@RunWith(RobolectricTestRunner::class)
class ChatDatabaseUtilsTest {
    /**
     * Being in memory, each test instance starts with an empty database. Main-thread queries are
     * allowed so the DAO reads in the assertions can run directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ChatComposeDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.composeDao()
    /**
     * Parent of the coroutines the utils start on the scope below; its children are what settle()
     * waits for.
     */
    private val job = Job()
    private val utils = ChatDatabaseUtils(db, CoroutineScope(job))

    @After
    fun close() = db.close()

    /**
     * Takes a snapshot of the job's children at call time and joins them, so calls made after a
     * settle() need another settle().
     */
    private fun settle() = runBlocking { job.children.toList().joinAll() }

    @Test
    fun sendingAndReceivingUpdateTheChannelButAnUnknownChannelIsNotCreated() {
        runBlocking {
            dao.insertChannels(listOf(ChatChannelDetails(channelGuid = "ch-1", displayName = "Loan team", unread = true, updatedAt = Date(1_000))))
            dao.insertUsers(listOf(ChatUser(userGuid = "u-1", firstName = "Sam", lastName = "Lee")))
            dao.insertCrossRefs(listOf(ChannelUserCrossRef("ch-1", "u-1")))
        }

        val sent = ChatMessageDetails(messageGuid = "m-1", channelGuid = "ch-1", fromMe = true, text = "Any news?", date = Date(2_000))
        // The message is dated 2 000 ms, later than the seeded channel's 1 000 ms, so the
        // channel's updatedAt is expected to move forward to it.
        utils.addSentMessageToDB(ChatChannelMessage(sent, listOf(ChatAttachment(guid = "a-1", parentMessageGuid = "m-1", attachmentType = "image"))))
        settle()

        val channel = dao.getChannel("ch-1")!!
        assertEquals("Any news?", channel.details.previewText)
        assertFalse("a message of mine leaves the channel read", channel.details.unread)
        assertEquals(Date(2_000), channel.details.updatedAt)
        assertEquals(listOf("Sam"), channel.users.map { it.firstName })
        assertEquals(listOf("a-1"), dao.getMessage("m-1")!!.attachments.map { it.guid })

        fun received(guid: String, channelGuid: String) = ChatReceivedMessage(
            "channel_message",
            ChatReceivedMessagePayload(
                messageGuid = guid, channelGuid = channelGuid, fromName = "Sam Lee", fromGuid = "u-1", sentAt = Date(3_000),
                message = "Friday", fromFirstName = "Sam", fromLastName = "Lee", isFromMe = false, isSystemMessage = false,
                previewText = "Friday", attachments = listOf(ChatReceivedMessageAttachment(attachmentType = "file"))
            )
        )
        utils.addWebhookMessageToDB(received("m-2", "ch-1"))
        // ch-unknown was never seeded. Its message is still stored, as the text check below shows,
        // but no channel row may appear for it.
        utils.addWebhookMessageToDB(received("m-3", "ch-unknown"))
        settle()

        assertTrue("a message from someone else marks the channel unread", dao.getChannel("ch-1")!!.details.unread)
        // The received attachment carries only a type and no parent, so this checks that the utils
        // tie it to m-2.
        assertEquals("m-2", dao.getMessage("m-2")!!.attachments.single().parentMessageGuid)
        // The last update follows the newest message, the received one at 3 000 ms.
        assertEquals(Date(3_000), dao.getLastUpdated("ch-1"))
        assertEquals("Friday", dao.getMessage("m-3")?.details?.text)
        assertNull(dao.getChannel("ch-unknown"))
    }
}
