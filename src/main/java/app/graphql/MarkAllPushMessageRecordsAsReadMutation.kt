/*
 * Describes a GraphQL mutation that marks push message records as read, optionally scoped by a
 * loan guid and a loan application guid. The Apollo runtime sends the fixed operation text from
 * DOCUMENT, writes the two variables through LoanInputAdapter3 in serializeVariables, and parses
 * the reply into Data with MarkAllReadAdapter. The reply holds the ids that were updated plus the
 * record service's unread count, total count and subtitle, which the PushMessageRecordMetaData
 * fragment requests.
 */
package app.graphql

import app.graphql.adapter.LoanInputAdapter3
import app.graphql.adapter.MarkAllReadAdapter
import loan.graphql.PushMessageRecordMetaData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both guids default to Optional.Absent, so a caller can build the mutation with either scope
 * value, both or neither, and Optional keeps an omitted value apart from an explicit null.
 */
data class MarkAllPushMessageRecordsAsReadMutation(
    val loanGuid: Optional<String?> = Optional.Absent,
    val loanAppGuid: Optional<String?> = Optional.Absent,
) : Mutation<MarkAllPushMessageRecordsAsReadMutation.Data> {
    override fun id(): String = "dc2629cc731541e21419ac87699e73f50dfed6a0ec378087d598ac66a499411d"

    override fun name(): String = "MarkAllPushMessageRecordsAsRead"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    override fun document(): String = DOCUMENT

    override fun adapter(): Adapter<Data> = MarkAllReadAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        LoanInputAdapter3.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The payload is nullable, so a caller must check it before reading the updated ids or the
     * service counts.
     */
    data class Data(
      val data: MarkAllPushMessageRecordsAsReadPayload?,
    ) : Mutation.Data
    data class Mark_all_push_message_records_as_read(
        val updated_push_message_record_ids: List<String?>,
        val push_message_record_service: PushMessageRecordService,
    )
    data class PushMessageRecordService(
        val __typename: String,
        val pushMessageRecordMetaData: PushMessageRecordMetaData,
    )

    companion object {
        /**
         * This is a getter, so each access returns the same literal; the fragment definition
         * follows the operation so that the spread inside push_message_record_service can resolve.
         */
        val DOCUMENT: String
            get() = "mutation MarkAllPushMessageRecordsAsRead(\$loanGuid: ID, \$loanAppGuid: ID) { mark_all_push_message_records_as_read(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { updated_push_message_record_ids push_message_record_service { __typename ...PushMessageRecordMetaData } } }  fragment PushMessageRecordMetaData on PushMessageRecordService { unread_count total_count subtitle }"
    }
  data class MarkAllPushMessageRecordsAsReadPayload(
    val updatedPushMessageRecordIds: List<String>,
    val pushMessageRecordService: PushMessageRecordService,
  )
}
