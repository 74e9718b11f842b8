/*
 * A plain channel record whose two dates default to the moment it is constructed, not to the
 * epoch.
 */
package chat

import java.util.Date

data class Channel(
    val channelId: Int = 0,
    val guid: String = "",
    val displayName: String = "",
    val unread: Boolean = false,
    val previewText: String = "",
    val updatedAt: Date = java.util.Date(),
    val lastFailedMessage: Date = java.util.Date()
)
