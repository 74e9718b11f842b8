/*
 * Defines a GraphQL query that fetches one page of prospects by cursor. first and after are
 * required, while search and order are optional. The document always passes only_active: true, so
 * callers cannot ask for inactive prospects. The response holds page info, a filtered total and a
 * list of prospect nodes.
 */
package app.graphql

import app.graphql.adapter.PaginationInputAdapter
import app.graphql.adapter.ProspectsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * search and order are Optional so a caller can leave either out. DOCUMENT declares both as
 * nullable String.
 */
data class ProspectsQuery(
  val first: Int,
  val after: String,
  val search: Optional<String?>,
  val order: Optional<String?>
) : Query<ProspectsQuery.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PaginationInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ProspectsAdapter.obj()

  override fun document(): String = DOCUMENT

  override fun id(): String = "ad666c73913622151d15e5f5612861f931c9ef604156d7091c6af407524089ed"

  override fun name(): String = "prospects"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  data class Data(
    val prospects: Prospects?
  ) : Query.Data

  data class Prospects(
    val pageInfo: PageInfo,
    val filteredTotal: Int,
    val nodes: List<Node?>?
  )

  /**
   * To read the next page, pass endCursor back as after while hasNextPage is true. endCursor may
   * be null.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?
  )

  /**
   * The properties follow the nodes selection in order: id fills id2, and first_name through
   * created_at fill the camelCase names. createdAt is typed as Date, so the response adapter has
   * to turn created_at into a Date.
   */
  data class Node(
    val id2: String,
    val guid: String,
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val email: String?,
    val unformattedPhone: String?,
    val createdAt: java.util.Date?,
  )

  companion object {
    /**
     * Only first and after are marked non-null (Int!, String!), so the query cannot be sent
     * without both.
     */
    const val DOCUMENT: String =
        "query prospects(${'$'}first: Int!, ${'$'}after: String!, ${'$'}search: String, ${'$'}order: String) { prospects(first: ${'$'}first, after: ${'$'}after, search: ${'$'}search, order: ${'$'}order, only_active: true) { pageInfo { hasNextPage endCursor } filteredTotal nodes { id guid first_name last_name full_name email unformatted_phone created_at } } }"
  }
}
