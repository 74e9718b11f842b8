/*
 * Describes a GraphQL query for a page of contacts, narrowed by optional search text and guid and
 * paged by cursor through first and after. Apollo calls serializeVariables to write the four
 * Optional inputs through PaginationInputAdapter2. It then sends the text from document() or the
 * fixed id(), and reads the reply with ContactsDataAdapter into the nested Data, Contacts, Edge,
 * Node and OnContact classes.
 */
package app.graphql

import app.graphql.adapter.ContactsDataAdapter
import app.graphql.adapter.PaginationInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ExternalContactsQuery(
    val search: Optional<String> = Optional.Absent,
    val first: Optional<Int?> = Optional.Absent,
    val after: Optional<String> = Optional.Absent,
    val guid: Optional<String> = Optional.Absent,
) : Query<ExternalContactsQuery.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        PaginationInputAdapter2.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = ContactsDataAdapter.obj()

    override fun name(): String = "externalContacts"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun document(): String = Companion.document()

    override fun id() = "21e6f8dc542be585d423191dc417ff284b648415e2bc66245461471bd1842186"

    data class PageInfo(
        val endCursor: String?,
        val startCursor: String?,
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean,
    )

    data class Node(
        val __typename: String,
        val id: String,
        val guid: String,
        val name: String?,
        val lastName: String?,
        val contactType: String?,
        val onContact: OnContact?,
    )

    data class Edge(
        val node: Node?,
    )

    /**
     * The edges list, each Edge in it and each node may all be null, so readers must handle a
     * missing list, null entries and empty edges.
     */
    data class Contacts(
        val filteredTotal: Int,
        val pageInfo: PageInfo,
        val edges: List<Edge?>?,
    )

    data class OnContact(
      val externalSource: String?,
      val email: String?,
      val mobilePhone: String?,
      val internalContactType: String?,
    )

    data class Data(
        val contacts: Contacts?,
    ) : Query.Data

    companion object {
        /**
         * The source argument and the type list [CONTACT] are fixed in the text, so callers can
         * narrow results only through the four variables. The fragment on Contact asks for the
         * extra fields only for nodes of that type.
         */
        fun document() =
            "query externalContacts(\$search: String, \$first: Int, \$after: String, \$guid: ID) { contacts(search: \$search, first: \$first, after: \$after, guid: \$guid, source: \"Surefire\", type: [CONTACT]) { filteredTotal pageInfo { endCursor startCursor hasNextPage hasPreviousPage } edges { node { __typename id guid name lastName contactType ... on Contact { external_source email mobile_phone internal_contact_type } } } } }"
    }
}
