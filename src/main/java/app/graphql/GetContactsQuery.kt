/*
 * Defines a paged GraphQL query for chat contacts that takes optional search text, page size and
 * cursor. SearchInputAdapter3 writes whichever variables are present. ChatContactsAdapter reads
 * the reply into Data, whose ChatContacts holds the ChatUserDetails fragment with page info and
 * contact edges.
 */
package app.graphql

import app.graphql.adapter.ChatContactsAdapter
import app.graphql.adapter.SearchInputAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.ChatUserDetails

data class GetContactsQuery(
    val search: Optional<String?> = Optional.Absent,
    val first: Optional<Int?> = Optional.Absent,
    val after: Optional<String?> = Optional.Absent
) : Query<GetContactsQuery.Data> {

    override fun id(): String = "248ad865ddf1fb87d3c6796a2bfba1b0abd3d3ebf6efc34edd0bd6097c598588"

    override fun name(): String = "getContacts"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun document(): String = _queryDocument

    override fun adapter(): Adapter<Data> = ChatContactsAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SearchInputAdapter3.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
        val chatContacts: ChatContacts
    ) : Query.Data

    data class ChatContacts(
      val typename: String,
      val chatUserDetails: loan.graphql.ChatUserDetails,
    )

    companion object {
        // GraphQL document sent for this operation
        val _queryDocument: String
            get() = "query getContacts(\$search: String, \$first: Int, \$after: String) { chatContacts(search: \$search, first: \$first, after: \$after) { __typename ...ChatUserDetails } }  fragment ChatUserDetails on ChatUserConnection { pageInfo { endCursor hasNextPage } edges { node { name lastName fullName guid profileImageUrl isMe email contactTypeFormatted } } }"
    }
}
