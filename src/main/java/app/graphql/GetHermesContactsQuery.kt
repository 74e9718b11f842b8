package app.graphql

import app.graphql.adapter.HermesContactsQueryDataAdapter
import app.graphql.adapter.PageQueryInputAdapter
import loan.graphql.ContactFragment
import app.hermes.ContactOwner
import app.hermes.HermesContactsQueryFilter
import app.hermes.HermesContactsQueryOrdering
import i6.b_2
import i6.d
import i6.e0_2
import i6.g0_2
import i6.i0_2
import i6.p_2
import java.io.IOException
import m6.g_2

/**
 * All seven arguments default to g0_2.a_2, so callers can pass any subset by name and leave the
 * rest at that default.
 */
data class GetHermesContactsQuery(
    val owner: g0_2<ContactOwner> = g0_2.a_2,
    val filters: g0_2<HermesContactsQueryFilter> = g0_2.a_2,
    val order: g0_2<HermesContactsQueryOrdering> = g0_2.a_2,
    val first: g0_2<Int> = g0_2.a_2,
    val last: g0_2<Int> = g0_2.a_2,
    val before: g0_2<String> = g0_2.a_2,
    val after: g0_2<String> = g0_2.a_2,
) : i0_2<GetHermesContactsQuery.Data> {
    @Throws(IOException::class)
    override fun a(writer: g_2, customScalarAdapters: p_2) = PageQueryInputAdapter.serializeVariables(writer, customScalarAdapters, this)

    override fun b(): b_2<Data> = HermesContactsQueryDataAdapter.d()

    override fun c(): String = GetHermesContactsCompanion.document()

    /**
     * Fixed literal, not computed from document(). Editing the query text leaves this value
     * unchanged.
     */
    override fun id(): String = "b1bbc02633303f58f6efc062e18043b190d990cb8411c0ca138469da1342c0e7"

    /**
     * Same string as the operation name declared in document().
     */
    override fun name(): String = "getHermesContacts"

    companion object GetHermesContactsCompanion {
        /**
         * nodes spreads HermesContactFragment, so its definition is appended in the same string.
         * Without it the spread would be undefined.
         */
        fun document(): String =
                "query getHermesContacts(\$owner: ContactOwner, \$filters: HermesContactsQueryFilter, \$order: HermesContactsQueryOrdering, \$first: Int, \$last: Int, \$before: String, \$after: String) { hermesContactsQuery(owner: \$owner, order: \$order, filters: \$filters, first: \$first, last: \$last, before: \$before, after: \$after) { filteredTotal pageInfo { startCursor endCursor hasNextPage hasPreviousPage } nodes { __typename ...HermesContactFragment } } }  fragment HermesContactFragment on HermesContact { guid cellPhone createdAt updatedAt lastName homePhone workPhone email firstName connection { createdAt crmContactId snContactGuid crmContactVendor guid snContactType snOwnerGuid snOwnerType updatedAt } }"
    }

    data class Data(
        val hermesContactsQuery: HermesContactsQuery,
    ) : e0_2.a_2

    /**
     * Only nodes is nullable, and each element may also be null. filteredTotal and pageInfo are
     * always present.
     */
    data class HermesContactsQuery(
        val filteredTotal: Int,
        val pageInfo: PageInfo,
        val nodes: List<Node?>?,
    )

    /**
     * Either cursor may be null, so check it before passing it back as before or after.
     */
    data class PageInfo(
        val startCursor: String?,
        val endCursor: String?,
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean,
    )

    data class Node(
        val __typename: String,
        val hermesContactFragment: ContactFragment,
    )
}
