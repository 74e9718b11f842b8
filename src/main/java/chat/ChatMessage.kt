/*
 * Models one chat message with random guids and an epoch date by default, plus mentions and
 * attachments that can be changed after construction.
 */
package chat

import com.ralmetia.chat.models.Attachment
import java.util.Date
import java.util.UUID
import okhttp3.internal.toImmutableList

data class ChatMessage(
    val id: Int = 0,
    val messageGuid: String = UUID.randomUUID().toString(),
    val channelGuid: String = UUID.randomUUID().toString(),
    val fromMe: Boolean = false,
    val name: String = "",
    val date: Date = java.util.Date(0L),
    val text: String = "",
    var failed: Boolean = false,
    var delivered: Boolean = false,
    val isSystemMessage: Boolean = false,
    val previewText: String = ""
) {

    /**
     * This is a body property, so equals and hashCode ignore it, and copy() carries it over by
     * hand.
     */
    var mentions: List<String> = emptyList()

    var attachments: List<Attachment> = emptyList()

    // Falls back to the message text when no preview text is set
    val preview: String
        get() = if (previewText.isNotBlank()) previewText else text

    /**
     * Keeps the same guids and date, then takes immutable snapshots of mentions and attachments,
     * which the constructor call alone would leave empty.
     */
    fun copy(): ChatMessage {
        val clone = ChatMessage(
            id,
            messageGuid,
            channelGuid,
            fromMe,
            name,
            date,
            text,
            failed,
            delivered,
            isSystemMessage,
            previewText
        )
        clone.mentions = mentions.toImmutableList()
        clone.attachments = attachments.toImmutableList()
        return clone
    }

    companion object {
        /**
         * A shared instance whose guids are generated once, when the companion is initialized.
         */
        val DEFAULT = ChatMessage()
    }
}
