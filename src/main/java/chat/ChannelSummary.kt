/*
 * Pairs a channel with its users and derives an updated copy when a message arrives.
 */
package chat

data class ChannelSummary(
    val channel: Channel,
    val users: List<User>
) {
    // Builds a summary whose channel preview, date and failure time reflect the given message
    fun withMessage(message: ChatMessage? = null, unread: Boolean = false): ChannelSummary {
        // Unread always takes the argument, so a call with no arguments clears it, and a message
        // that did not fail keeps the old failure time.
        val channelCopy = Channel(
            channelId = channel.channelId,
            guid = channel.guid,
            displayName = channel.displayName,
            previewText = if (message == null) channel.previewText else message.preview,
            updatedAt = if (message == null) channel.updatedAt else message.date,
            lastFailedMessage = if (message == null || !message.failed) channel.lastFailedMessage else message.date,
            unread = unread
        )
        return ChannelSummary(channelCopy, users)
    }
}
