/*
 * Stores chat messages, their attachments and channel read state in the Room database. Each public
 * method launches a coroutine on the IO dispatcher in the given scope and returns at once, so
 * callers cannot assume the write has finished, and separate calls may complete in any order. Each
 * message insert and its channel update share one transaction, so the new message and the
 * channel's unread flag, preview and timestamp are written together.
 */
package app.chat2

import androidx.room.withTransaction
import app.chat.ChatChannelDetails
import app.chat.ChatChannelMessage
import app.drawing.DateUtils2
import com.ralmetia.chat.data.ChatComposeDatabase
import com.ralmetia.chat.data.ChatReceivedMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Writes sent and received messages and channel read state to the compose chat database.
 */
class ChatDatabaseUtils(
    private val chatDB: ChatComposeDatabase,
    private val coroutineScope: CoroutineScope,
) {
    private val dao = chatDB.composeDao()

    fun addSentMessageToDB(
        message: ChatChannelMessage,
        channelPreviewText: String = message.details.text,
        scheduleRefresh: Boolean = false,
        channel: ChatChannelDetails? = null,
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            chatDB.withTransaction {
                dao.insertMessages(listOf(message.details))
                dao.insertAttachments(message.attachments)
                // A channel passed by the caller is used as is, without reading the stored row. If
                // no channel is passed or stored, only the message and its attachments are
                // written.
                val resolvedChannel = channel ?: dao.getChannel(message.details.channelGuid)?.details
                resolvedChannel?.let { current ->
                    val updated = current.copy(
                        unread = !message.details.fromMe,
                        previewText = channelPreviewText,
                        updatedAt = message.details.date ?: DateUtils2.now(),
                    )
                    dao.insertChannels(listOf(updated))
                }
            }

            // The 10-second wait happens outside any transaction, so no database transaction stays
            // open during the delay.
            if (scheduleRefresh) {
                // After 10 seconds, a message that is still not delivered is marked as failed
                delay(10_000L)
                chatDB.withTransaction {
                    val existing = dao.getMessage(message.details.messageGuid)?.details
                    // Only an explicit delivered == false marks the message failed. A missing row
                    // (null) or a delivered message is left unchanged.
                    if (existing?.delivered == false) {
                        dao.insertMessages(listOf(existing.copy(failed = true)))
                    }
                }
            }
        }
    }

    fun addWebhookMessageToDB(receivedMessage: ChatReceivedMessage) {
        coroutineScope.launch(Dispatchers.IO) {
            val channelMessage = receivedMessage.payload.toChannelMessage()
            chatDB.withTransaction {
                dao.insertMessages(listOf(channelMessage.details))
                dao.insertAttachments(channelMessage.attachments)
                val existingChannel = dao.getChannel(channelMessage.details.channelGuid)?.details
                // A message for a channel with no stored row is still saved, but no channel row is
                // created for it.
                if (existingChannel != null) {
                    val updated = existingChannel.copy(
                        unread = !channelMessage.details.fromMe,
                        previewText = receivedMessage.payload.message,
                        updatedAt = channelMessage.details.date ?: DateUtils2.now(),
                    )
                    dao.insertChannels(listOf(updated))
                }
            }
        }
    }

    fun updateChannelReadStatus(channelGuid: String, unread: Boolean) {
        coroutineScope.launch(Dispatchers.IO) {
            chatDB.withTransaction {
                val existingChannel = dao.getChannel(channelGuid)?.details
                // The call does nothing when no row exists for channelGuid.
                if (existingChannel != null) {
                    val updated = existingChannel.copy(unread = unread)
                    dao.insertChannels(listOf(updated))
                }
            }
        }
    }
}
