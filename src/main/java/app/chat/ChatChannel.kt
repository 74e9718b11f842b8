/*
 * Room relation result holding a channel's details plus the users reached through
 * ChannelUserCrossRef rows, matching channelGuid to userGuid; ChatDao returns it for channel
 * reads.
 */
package app.chat

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class ChatChannel(
    @Embedded val details: ChatChannelDetails,
    @Relation(
        parentColumn = "channelGuid",
        entityColumn = "userGuid",
        associateBy = Junction(ChannelUserCrossRef::class)
    )
    val users: List<ChatUser>
)
