package chat

/**
 * Joins a channel to one of its users (the CrossRef table).
 */
data class CrossRefEntity(
    val channelId: Int,
    val userId: Int
)
