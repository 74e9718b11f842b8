/*
 * Describes the getHermesContacts GraphQL query for the Apollo Kotlin runtime. The query's seven
 * properties hold its optional variables. The overridden Query methods give the runtime a variable
 * serializer, a response adapter, the query text, a fixed id string, the operation name and the
 * root field. Variables are written through serializeVariables and the reply is read through
 * adapter() into Data, whose hermesContactsQuery carries a filtered total, page info with cursors
 * and a nullable list of nullable nodes, each holding a ContactFragment. The nested data classes
 * only hold values, and no state is shared between calls.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

import app.graphql.adapter.HermesContactsQueryDataAdapter
import app.graphql.adapter.PageQueryInputAdapter
import loan.graphql.ContactFragment
import app.hermes.ContactOwner
import app.hermes.HermesContactsQueryFilter
import app.hermes.HermesContactsQueryOrdering
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * All seven arguments default to Optional.Absent, so callers can pass any subset by name and leave the
 * rest at that default.
 */
data class GetHermesContactsQuery(
    val owner: Optional<ContactOwner> = Optional.Absent,
    val filters: Optional<HermesContactsQueryFilter> = Optional.Absent,
    val order: Optional<HermesContactsQueryOrdering> = Optional.Absent,
    val first: Optional<Int> = Optional.Absent,
    val last: Optional<Int> = Optional.Absent,
    val before: Optional<String> = Optional.Absent,
    val after: Optional<String> = Optional.Absent,
) : Query<GetHermesContactsQuery.Data> {
    /**
     * Writes no JSON itself: it hands the writer, the scalar adapters and this query to
     * PageQueryInputAdapter, and any IOException from the JsonWriter passes straight to the
     * caller.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = PageQueryInputAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * obj() wraps HermesContactsQueryDataAdapter as an Adapter<Data>, so the parsed response comes
     * back typed as Data.
     */
    override fun adapter(): Adapter<Data> = HermesContactsQueryDataAdapter.obj()

    override fun document(): String = GetHermesContactsCompanion.document()

    /**
     * Returned unchanged on every call; nothing here derives it from document(), so editing the
     * query text does not change it.
     */
    override fun id(): String = "b1bbc02633303f58f6efc062e18043b190d990cb8411c0ca138469da1342c0e7"

    override fun name(): String = "getHermesContacts"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    companion object GetHermesContactsCompanion {
        // Each variable's $ is escaped as \$ so Kotlin does not read it as a string template;
        // nodes requests __typename alongside the HermesContactFragment spread defined at the end
        // of the same string.
        fun document(): String =
                "query getHermesContacts(\$owner: ContactOwner, \$filters: HermesContactsQueryFilter, \$order: HermesContactsQueryOrdering, \$first: Int, \$last: Int, \$before: String, \$after: String) { hermesContactsQuery(owner: \$owner, order: \$order, filters: \$filters, first: \$first, last: \$last, before: \$before, after: \$after) { filteredTotal pageInfo { startCursor endCursor hasNextPage hasPreviousPage } nodes { __typename ...HermesContactFragment } } }  fragment HermesContactFragment on HermesContact { guid cellPhone createdAt updatedAt lastName homePhone workPhone email firstName connection { createdAt crmContactId snContactGuid crmContactVendor guid snContactType snOwnerGuid snOwnerType updatedAt } }"
    }

    data class Data(
      val hermesContactsQuery: HermesContactsConnection,
    ) : Query.Data

    data class HermesContactsQuery(
        val filteredTotal: Int,
        val pageInfo: PageInfo,
        val nodes: List<Node?>?,
    )

    /**
     * Both cursors are nullable, so a caller must handle a missing cursor before passing it back
     * as before or after, while the two has-page flags are non-null.
     */
    data class PageInfo(
        val startCursor: String?,
        val endCursor: String?,
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean,
    )

    data class Node(
        val typename: String,
        val hermesContactFragment: ContactFragment,
    )
  /**
   * This is the type Data actually holds; nodes is nullable and so is each element, so readers
   * must handle both a missing list and null entries.
   */
  data class HermesContactsConnection(
    val filteredTotal: Int,
    val pageInfo: HermesContactsPageInfo,
    val nodes: List<Node?>?,
  )
  /**
   * A second name for Data, usable where the bare name Data would clash with another type.
   */
  typealias GetHermesContactsData = Data
  data class HermesContactsPageInfo(
    val startCursor: String?,
    val endCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
  )
}
