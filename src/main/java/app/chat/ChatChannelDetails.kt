/*
 * Row of the chat_channels table; ChatDao pages channels by updatedAt, newest first.
 */
package app.chat

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * By default updatedAt is the creation time, while lastFailedMessage starts at the epoch, Date(0).
 */
@Entity(tableName = "chat_channels")
data class ChatChannelDetails(
    @PrimaryKey val channelGuid: String = "",
    val displayName: String = "",
    val unread: Boolean = false,
    val previewText: String = "",
    val updatedAt: Date = Date(),
    val lastFailedMessage: Date = Date(0)
)
