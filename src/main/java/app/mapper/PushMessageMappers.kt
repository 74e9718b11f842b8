/*
 * Reads push message results from several Apollo operations through extensions typed on
 * Operation.Data, choosing a branch by the concrete data class. One extension extracts the record
 * ids that the mark-as-read mutations updated. The other pulls unread and total counts plus a
 * subtitle from whichever query or mutation carries the message metadata. Null or unrecognized
 * data yields an empty list or a zeroed MessageState instead of an error.
 */
package app.mapper

import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import app.graphql.MarkPushMessageRecordsAsReadMutation
import app.graphql.PushMessageRecordMetaDataQuery
import app.graphql.PushMessageRecordsQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import loan.graphql.PushMessageMetaData
import push.MessageState

/**
 * Handles both the single and the mark-all mutation. The mark-all payload sits under a field named
 * data on that mutation's data.
 */
fun ApolloResponse<Operation.Data>.toReadRecordIds(): List<String> {
    val ids: List<String>? = when (this.data) {
        is MarkPushMessageRecordsAsReadMutation.Data -> {
            val record = data as MarkPushMessageRecordsAsReadMutation.Data
            val mark: MarkPushMessageRecordsAsReadMutation.MarkPushMessageRecordsAsRead? =
                record.markPushMessageRecordsAsRead
            mark?.updatedPushMessageRecordIds
        }

        is MarkAllPushMessageRecordsAsReadMutation.Data -> {
            val record = data as MarkAllPushMessageRecordsAsReadMutation.Data
            val mark: MarkAllPushMessageRecordsAsReadMutation.MarkAllPushMessageRecordsAsReadPayload? =
                record.data
            mark?.updatedPushMessageRecordIds
        }

        else -> null
    }
    // A missing payload, or data from an operation not handled above, gives an empty list.
    return ids?.toList() ?: emptyList()
}

fun ApolloResponse<Operation.Data>.toRecordSummary(): MessageState {
    val description: PushMessageMetaData? = when (this.data) {
        is PushMessageRecordsQuery.Data -> {
            (data as PushMessageRecordsQuery.Data).user?.push_message_record_service?.metaData
        }

        is PushMessageRecordMetaDataQuery.Data -> {
            (data as PushMessageRecordMetaDataQuery.Data).user?.pushMessageRecordService?.pushMessageRecordMetaData
        }

        is MarkPushMessageRecordsAsReadMutation.Data -> {
            (data as MarkPushMessageRecordsAsReadMutation.Data)
                .markPushMessageRecordsAsRead?.pushMessageRecordService?.pushMessageRecordMetaData
        }

        is MarkAllPushMessageRecordsAsReadMutation.Data -> {
            (data as MarkAllPushMessageRecordsAsReadMutation.Data)
                .data?.pushMessageRecordService?.pushMessageRecordMetaData
        }

        else -> null
    }
    // Without metadata, both counts fall back to zero and the message to an empty string. A null
    // subtitle on its own also becomes an empty string.
    return description?.run {
        MessageState(
            unreadNumber = unreadCount,
            totalNumber = totalCount,
            message = subtitle ?: ""
        )
    } ?: MessageState(
        unreadNumber = 0,
        totalNumber = 0,
        message = ""
    )
}
