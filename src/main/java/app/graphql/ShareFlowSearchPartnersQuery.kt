/*
 * Defines a GraphQL query that searches partners by a single optional text. The document fixes
 * first to 4 and lists the fields the search covers, so callers control only the search string.
 * The response nests as Data, then Partners, then a nullable list of nullable nodes.
 */
package app.graphql

import app.graphql.adapter.PartnersAdapter2
import app.graphql.adapter.SearchInputAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Because search defaults to Absent, ShareFlowSearchPartnersQuery() builds a query that sends no
 * search text.
 */
data class ShareFlowSearchPartnersQuery(
  val search: Optional<String?> = Optional.Absent
) : Query<ShareFlowSearchPartnersQuery.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchInputAdapter4.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PartnersAdapter2.obj()

  override fun document(): String = DOCUMENT

  override fun id(): String = "4d8ce2b5e97964a3a6029268d6a82553dd7f22452097e4140635e4dbb89a8930"

  override fun name(): String = "shareFlowSearchPartners"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  data class Data(
    val partners: Partners?
  ) : Query.Data

  data class Partners(
    val nodes: List<Node?>?
  )

  /**
   * The property names copy the selection exactly, mixing snake_case (unformatted_phone,
   * profile_img_url) with camelCase (lastName). Every field except id is nullable.
   */
  data class Node(
    val id: String,
    val unformatted_phone: String?,
    val email: String?,
    val lastName: String?,
    val name: String?,
    val profile_img_url: String?
  )

  companion object {
    /**
     * The escaped quotes put a list of strings into the text. One entry, "name last_name", names
     * two fields together.
     */
    const val DOCUMENT: String =
        "query shareFlowSearchPartners(${'$'}search: String) { partners(search: ${'$'}search, first: 4, search_fields: [\"email\",\"name\",\"last_name\",\"name last_name\",\"unformatted_phone\"]) { nodes { id unformatted_phone email lastName name profile_img_url } } }"
  }
}
