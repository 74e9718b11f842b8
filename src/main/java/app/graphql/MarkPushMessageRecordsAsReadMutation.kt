/*
 * Defines a GraphQL mutation that updates push message records by id through
 * mark_push_message_records_as_read, with an optional read flag and optional loan identifiers.
 * serializeVariables writes the request variables from this object, document() and id() supply the
 * operation text and identifier, and adapter() parses the response into Data, which carries the
 * updated ids and the service's PushMessageRecordMetaData fragment.
 */
package app.graphql

import app.graphql.adapter.MarkAsReadInputAdapter
import app.graphql.adapter.MarkPushMessageRecordsAsReadAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import loan.graphql.PushMessageRecordMetaData

data class MarkPushMessageRecordsAsReadMutation(
  val ids: List<String>,
  val markAsRead: com.apollographql.apollo3.api.Optional<Boolean>,
  val loanGuid: com.apollographql.apollo3.api.Optional<String>,
  val loanAppGuid: com.apollographql.apollo3.api.Optional<String>
) : Mutation<MarkPushMessageRecordsAsReadMutation.Data> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is delegated to MarkAsReadInputAdapter, which receives this whole instance
    // as the value to serialize.
    MarkAsReadInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = MarkPushMessageRecordsAsReadAdapter.obj()

  override fun document(): String = DOCUMENT

  data class Data(
    val markPushMessageRecordsAsRead: MarkPushMessageRecordsAsRead?,
  ) : Mutation.Data

  data class MarkPushMessageRecordsAsRead(
    val updatedPushMessageRecordIds: List<String>,
    val pushMessageRecordService: PushMessageRecordService
  )

  data class PushMessageRecordService(
    val __typename: String,
    val pushMessageRecordMetaData: loan.graphql.PushMessageRecordMetaData,
  )

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  companion object {
    private val OPERATION_ID: String =
        "f4723394a8fe186d0eba398c118fd21aaae8dbf3fa525358c15bd10f4750bcf8"

    private val OPERATION_NAME: String = "MarkPushMessageRecordsAsRead"

    // ${'$'} puts a literal dollar sign into the raw string, and the fragment definition is
    // appended because the selection spreads ...PushMessageRecordMetaData, which the document must
    // define.
    const val DOCUMENT: String =
        """mutation MarkPushMessageRecordsAsRead(${'$'}ids: [ID!]!, ${'$'}markAsRead: Boolean, ${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { mark_push_message_records_as_read(push_message_record_ids: ${'$'}ids, mark_as_read: ${'$'}markAsRead, loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { updated_push_message_record_ids push_message_record_service { __typename ...PushMessageRecordMetaData } } }  fragment PushMessageRecordMetaData on PushMessageRecordService { unread_count total_count subtitle }"""
  }
}
