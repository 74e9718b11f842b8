package loan.graphql

import java.util.Date

/**
 * This data class represents a record of a push notification
 */
data class PushMessageRecordDetails(
    val id: String,
    val effective_title: String,
    val message: String,
    val action_type: String?,
    val detail: String?,
    val marked_as_read: Boolean,
    val created_at: Date,
    val from_user: FromUser?,
    val loanGuid: String?,
    val loanAppGuid: String?,
    val contextTitle: String?
) {
    /**
     * Both fields are nullable, and from_user on the record may itself be null, so check each
     * level.
     */
    data class FromUser(
        val name: String?,
        val email: String?
    )
}
