/*
 * Row of chat_messages; channelGuid is indexed for the per-channel queries, and date may be null,
 * which MAX(date) in ChatDao skips.
 */
package app.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import java.util.UUID

/**
 * Both guids default to fresh random UUIDs, so a row built without channelGuid gets its own random
 * channel id.
 */
@Entity(tableName = "chat_messages")
data class ChatMessageDetails(
    @PrimaryKey val messageGuid: String = UUID.randomUUID().toString(),
    @ColumnInfo(index = true) val channelGuid: String = UUID.randomUUID().toString(),
    val fromMe: Boolean = false,
    val name: String = "",
    val date: Date? = null,
    val text: String = "",
    val failed: Boolean = false,
    val delivered: Boolean = false,
    val isSystemMessage: Boolean = false
)
