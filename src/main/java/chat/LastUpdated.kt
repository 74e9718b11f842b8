/*
 * Records when a channel, identified by its guid, was last updated.
 */
package chat

import java.util.Date

data class LastUpdated(
    val channelGuid: String,
    val date: Date
)
