/*
 * Room relation result pairing a stored message with the attachments whose parentMessageGuid
 * matches its messageGuid, and converting it into the outgoing ChatSentMessage form.
 */
package app.chat

import androidx.room.Embedded
import androidx.room.Relation
import com.ralmetia.chat.data.ChatSentMessage
import com.ralmetia.chat.data.ChatSentMessagePayload

data class ChatChannelMessage(
    @Embedded val details: ChatMessageDetails,
    @Relation(
        parentColumn = "messageGuid",
        entityColumn = "parentMessageGuid"
    )
    val attachments: List<ChatAttachment> = listOf()
) {
    /**
     * Builds the payload from channel guid and text, passing an empty list as the third argument;
     * the attachments list is not passed in.
     */
    private val toPayload get() = ChatSentMessagePayload(details.channelGuid, details.text, listOf())


    fun toSentMessage(): ChatSentMessage {
        // The stored messageGuid is reused as message_guid.
        return ChatSentMessage(message_guid = details.messageGuid, payload = toPayload)
    }
}
