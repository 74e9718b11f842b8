/*
 * Describes a GraphQL search over prospects by free text, returning a small page of matches plus
 * filteredTotal. ShareFlowSearchProspectsVariablesAdapter writes the optional search term, and
 * ProspectsAdapter2 reads the reply into Data, Prospects and Node. Equality and hash depend only
 * on search, so Absent and Present(null) give different queries.
 */
package app.graphql

import app.graphql.adapter.ProspectsAdapter2
import app.graphql.adapter.ShareFlowSearchProspectsVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

class ShareFlowSearchProspectsQuery(
  val search: Optional<String?> = Optional.Absent
) : Query<ShareFlowSearchProspectsQuery.Data> {
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    ShareFlowSearchProspectsVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ProspectsAdapter2.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is ShareFlowSearchProspectsQuery -> false
    search != other.search -> false
    else -> true
  }

  override fun hashCode(): Int = search.hashCode()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun toString(): String =
      "ShareFlowSearchProspectsQuery(search=$search)"

  data class Data(
    val prospects: Prospects?
  ) : Query.Data

  /**
   * Both the nodes list and each entry in it may be null, so callers must check both levels;
   * filteredTotal is always non-null.
   */
  data class Prospects(
    val filteredTotal: Int,
    val nodes: List<Node?>?
  )

  /**
   * Property names keep the snake_case field names selected in the document, and only id is
   * non-null.
   */
  data class Node(
    val id: String,
    val first_name: String?,
    val last_name: String?,
    val full_name: String?,
    val email: String?,
    val unformatted_phone: String?,
    val created_at: Date?
  )

  companion object {
    const val OPERATION_ID: String =
        "ff659a75c1b5e6091f05e4a3923fc397a43e2f0b9340746b694d1e220709738e"

    const val OPERATION_NAME: String = "shareFlowSearchProspects"

    /**
     * first: 4 is fixed in the query text rather than passed as a variable, so every request asks
     * for at most four nodes whatever search holds.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query shareFlowSearchProspects(${'$'}search: String) { prospects(first: 4, search: ${'$'}search) { filteredTotal nodes { id first_name last_name full_name email unformatted_phone created_at } } }"
  }
}
