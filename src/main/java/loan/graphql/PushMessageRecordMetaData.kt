package loan.graphql

/**
 * Property names keep snake_case, and only subtitle may be null.
 */
data class PushMessageRecordMetaData(
    val unread_count: Int,
    val total_count: Int,
    val subtitle: String?,
) {}
