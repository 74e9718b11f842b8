/*
 * Describes one GraphQL query that looks up contacts by a single guid, and gives the typed shape
 * of its answer. Apollo writes the guid through serializeVariables, sends document() or id(), and
 * decodes the reply through adapter() into ExternalContactData. The nested Contacts, PageInfo,
 * Edge, Node and OnContact classes follow the selection set in queryText.
 */
package app.graphql

import app.graphql.adapter.ContactsAdapter
import app.graphql.adapter.GuidInputAdapter6
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// Type-Safe GraphQL API for ExternalContactQuery
data class ExternalContactQuery(val guid: String) :
    Query<ExternalContactQuery.ExternalContactData> {
    /**
     * Apollo decodes the response data through this adapter, so the field names and nesting it
     * reads must match queryText and the classes below.
     */
    override fun adapter(): Adapter<ExternalContactData> = ContactsAdapter.obj()

    /**
     * Writes this query's guid as the $guid variable, which the query declares ID!, so it must be
     * non-null; the String type already ensures that.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        GuidInputAdapter6.toJson(writer, customScalarAdapters, this)

    override fun document(): String = queryText

    override fun id(): String = "31e22d5d9c9a62f7f0a386c88d23f7232ed5ccce99cdefdcabe582815feb1176"

    override fun name(): String = "externalContact"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    companion object ExternalContactCompanion {
        // The guid goes in as a variable and is not spliced into the text, so this getter returns
        // the same fixed literal on every call.
        val queryText: String
            get() = "query externalContact(\$guid: ID!) { contacts(guid: \$guid, source: \"Surefire\", type: [CONTACT]) { filteredTotal pageInfo { endCursor startCursor hasNextPage hasPreviousPage } edges { node { __typename id guid name lastName contactType ... on Contact { external_source email mobile_phone internal_contact_type } } } } }"
    }


    data class Contacts(
        val filteredTotal: Int,
        val pageInfo: PageInfo,
        val edges: List<Edge>?
    )

    data class PageInfo(
        val endCursor: String?,
        val startCursor: String?,
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean
    )

    data class Edge(
        val node: Node?
    )

    /**
     * onContact holds the fields of the inline fragment on Contact, which the server returns only
     * when the node's type is Contact; __typename tells the types apart.
     */
    data class Node(
        val __typename: String,
        val id: String,
        val guid: String,
        val name: String?,
        val lastName: String?,
        val contactType: String?,
        val onContact: OnContact?,
    )

    data class OnContact(
      val externalSource: String?,
      val email: String?,
      val mobilePhone: String?,
      val internalContactType: String?,
    )

    data class ExternalContactData(val contacts: Contacts?) : Query.Data {
        override fun toString(): String = "Data(contacts=$contacts)"
    }

    override fun hashCode(): Int = guid.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalContactQuery) return false
        if (guid != other.guid) return false
        return true
    }

    override fun toString(): String {
        return "ExternalContactQuery(guid=$guid)"
    }

}
