/*
 * Defines a paged GraphQL query for the current user's push message records, optionally narrowed
 * to one loan or loan application. Apollo writes the Optional variables through
 * LoanCursorInputAdapter and decodes the reply through UserResponseAdapter into Data, whose
 * service node carries two fragments: the record list with its page info, and the metadata
 * (unread_count, total_count, subtitle). To page forward, pass one reply's endCursor as cursor in
 * the next query while hasNextPage is true.
 */
package app.graphql

import app.graphql.adapter.LoanCursorInputAdapter
import app.graphql.adapter.UserResponseAdapter
import java.io.IOException
import loan.graphql.PushMessageRecordMetaData
import loan.graphql.PushMessageRecordList
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Every variable defaults to Optional.Absent, so PushMessageRecordsQuery() asks for the first page
 * with no loan filter given.
 */
data class PushMessageRecordsQuery(
    val cursor: Optional<String> = Optional.Absent,
    val loanGuid: Optional<String> = Optional.Absent,
    val loanAppGuid: Optional<String> = Optional.Absent
) : Query<PushMessageRecordsQuery.Data> {
    override fun id(): String = "6f6a133d0e6436701bb8cc5d6eef5a3c320a39d29812a068aefbaaa4f9c05e35"

    override fun name(): String = "PushMessageRecords"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun document(): String = QueryDocument.getDocument()

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = LoanCursorInputAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = UserResponseAdapter.obj()

    companion object QueryDocument {
        // The page size of 50 and the created_at DESC order are fixed in this text, so each page
        // holds at most 50 records, newest first; changing either means editing this string, not a
        // variable.
        fun getDocument(): String = "query PushMessageRecords(${'$'}cursor: String, ${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { user { push_message_record_service(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { __typename ...PushMessageRecordList ...PushMessageRecordMetaData } } }  fragment PageInfoDetails on PageInfo { hasNextPage endCursor }  fragment PushMessageRecordDetails on PushMessageRecord { id effective_title message action_type detail marked_as_read created_at from_user { name email } loanGuid loanAppGuid contextTitle }  fragment PushMessageRecordList on PushMessageRecordService { records(first: 50, after: ${'$'}cursor, order: \"created_at DESC\") { pageInfo { __typename ...PageInfoDetails } nodes { __typename ...PushMessageRecordDetails } } }  fragment PushMessageRecordMetaData on PushMessageRecordService { unread_count total_count subtitle }"
    }

    data class Data(
        val user: User?
    ) : Query.Data

    /**
     * user is nullable in Data, but once present its service node is typed non-null.
     */
    data class User(
        val push_message_record_service: PushMessageRecordService
    )

    data class PushMessageRecordService(
      val typename: String,
      val pushMessageRecordList: loan.graphql.PushMessageRecordList,
      val metaData: loan.graphql.PushMessageRecordMetaData,
    )
}
