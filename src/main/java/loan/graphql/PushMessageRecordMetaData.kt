package loan.graphql

/**
 * Only subtitle may be null. The JSON keys are unread_count and total_count (InboxCountAdapter).
 */
data class PushMessageRecordMetaData(
    val unreadCount: Int,
    val totalCount: Int,
    val subtitle: String?,
) {}
