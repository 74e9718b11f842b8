/*
 * Reads and writes one node of the paginated loan document definitions as its __typename and a
 * fragment model, with ItemAdapter handling the fragment in both directions. fromJson must run the
 * __typename scan to the end before the rewind, and toJson writes both parts into one object.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.ItemAdapter

/**
 * A node of effectiveLoanDocDefinitions: `{ __typename ...paginatedServicerLoanDocDefinitionFragment }`.
 * After __typename the reader rewinds and the fragment (`id name description`) is read from the same
 * object, so the caller must buffer it (obj(true)).
 */
object TypenameObjectAdapter2 : Adapter<ServicerLoanDocDefinitionsQuery.Node> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanDocDefinitionsQuery.Node {
    // Null until __typename is selected; it stays null if the key is absent.
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val fragment = ItemAdapter.fromJson(reader, customScalarAdapters)
    // The !! turns a missing __typename into a NullPointerException before any Node exists.
    return ServicerLoanDocDefinitionsQuery.Node(
      __typename = typename!!,
      paginatedServicerLoanDocDefinitionFragment = fragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanDocDefinitionsQuery.Node) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No key comes before the fragment, so its fields land flat beside __typename.
    ItemAdapter.toJson(writer, customScalarAdapters, value.paginatedServicerLoanDocDefinitionFragment)
  }

}
