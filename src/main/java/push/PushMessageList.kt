/*
 * Maps a push message records query response into one inbox page of PushMessage entries. The
 * mapper reads the record connection's nodes and its page info once, then copies the page's
 * hasNextPage and end cursor onto every record of the page.
 */
package push

import app.graphql.PushMessageRecordsQuery
import com.apollographql.apollo3.api.ApolloResponse

/**
 * One page of inbox records from PushMessageRecordsQuery, each record carrying the page's paging
 * info.
 */
data class PushMessageList(val messages: List<PushMessage>) {
    companion object {
        /**
         * Missing data at any level gives an empty list, and missing page info leaves the paging
         * fields null on each record.
         */
        fun mapper(): (ApolloResponse<PushMessageRecordsQuery.Data>) -> PushMessageList = { response ->
            val records = response.data?.user?.push_message_record_service?.pushMessageRecordList?.records
            val pageInfo = records?.pageInfo?.pageInfoDetails
            val messages = records?.nodes.orEmpty().map { node ->
                val record = node.pushMessageRecordDetails
                // A null from_user leaves both sender fields null, so sender() on the record
                // returns null.
                PushMessage(
                    id = record.id,
                    title = record.effective_title,
                    body = record.message,
                    read = record.marked_as_read,
                    actionType = record.action_type,
                    detail = record.detail,
                    createdAt = record.created_at,
                    senderName = record.from_user?.name,
                    senderEmail = record.from_user?.email,
                    loanGuid = record.loanGuid,
                    loanAppGuid = record.loanAppGuid,
                    contextTitle = record.contextTitle,
                    hasNextPage = pageInfo?.hasNextPage,
                    nextCursor = pageInfo?.endCursor
                )
            }
            PushMessageList(messages)
        }
    }
}
