package app.graphql

import app.graphql.adapter.ContactsAdapter
import app.graphql.adapter.ExternalContactVariablesAdapter
import i6.b_2
import i6.d_2
import i6.e0_2
import i6.i0_2
import i6.p_2
import m6.g_2

// Type-Safe GraphQL API for ExternalContactQuery
data class ExternalContactQuery(val guid: String) :
    i0_2<ExternalContactQuery.ExternalContactData> {
    override fun b(): b_2<ExternalContactData> = d_2.d(ContactsAdapter, false, 1, null)

    override fun a(writer: g_2, customScalarAdapters: p_2) =
        ExternalContactVariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun c(): String = queryText

    override fun id(): String = "31e22d5d9c9a62f7f0a386c88d23f7232ed5ccce99cdefdcabe582815feb1176"

    override fun name(): String = "externalContact"

    companion object ExternalContactCompanion {
        /**
         * Only $guid is sent as a variable. The source and type filters are fixed in the text, so
         * a different filter needs a new query string.
         */
        val queryText: String
            get() = "query externalContact(\$guid: ID!) { contacts(guid: \$guid, source: \"Surefire\", type: [CONTACT]) { filteredTotal pageInfo { endCursor startCursor hasNextPage hasPreviousPage } edges { node { __typename id guid name lastName contactType ... on Contact { external_source email mobile_phone internal_contact_type } } } } }"
    }


    /**
     * Callers must handle a null edges list and a null node inside any edge.
     */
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

    data class Node(
        val __typename: String,
        val id: String,
        val guid: String,
        val name: String?,
        val lastName: String?,
        val contactType: String?,
        val onContact: OnContact?,
    )

    /**
     * Filled only when the node's __typename is Contact, as the inline fragment requires; null for
     * other node types.
     */
    data class OnContact(
        val external_source: String?,
        val email: String?,
        val mobile_phone: String?,
        val internal_contact_type: String?,
    )

    /**
     * Printed as "Data(...)" instead of the class name.
     */
    data class ExternalContactData(val contacts: Contacts?) : e0_2.a_2 {
        override fun toString(): String = "Data(contacts=$contacts)"
    }

    /**
     * Equality and hash both use only guid, so two queries with the same guid are interchangeable.
     */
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
