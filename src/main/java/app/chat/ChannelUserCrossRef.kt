/*
 * Pairs one channel guid with one user guid; ChatChannel names this class as the Junction linking
 * channels to users.
 */
package app.chat

data class ChannelUserCrossRef(
    val channelGuid: String,
    val userGuid: String
)
