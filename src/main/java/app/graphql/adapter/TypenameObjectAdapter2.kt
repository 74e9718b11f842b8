package app.graphql.adapter

import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.ItemAdapter
import loan.graphql.PaginatedServicerLoanDocDefinitionFragment

/**
 * A node of effectiveLoanDocDefinitions: `{ __typename ...paginatedServicerLoanDocDefinitionFragment }`.
 * After __typename the reader rewinds and the fragment (`id name description`) is read from the same
 * object, so the caller must buffer it (obj(true)).
 */
object TypenameObjectAdapter2 : Adapter<ServicerLoanDocDefinitionsQuery.Node> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanDocDefinitionsQuery.Node {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val fragment = ItemAdapter.fromJson(reader, customScalarAdapters)
    return ServicerLoanDocDefinitionsQuery.Node(
      __typename = typename!!,
      paginatedServicerLoanDocDefinitionFragment = fragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanDocDefinitionsQuery.Node) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ItemAdapter.toJson(writer, customScalarAdapters, value.paginatedServicerLoanDocDefinitionFragment)
  }

  /** The paginatedServicerLoanDocDefinitionFragment: id and name required, description nullable. */
  private object DefinitionFragmentAdapter : Adapter<PaginatedServicerLoanDocDefinitionFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedServicerLoanDocDefinitionFragment {
      var id: String? = null
      var name: String? = null
      var description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaginatedServicerLoanDocDefinitionFragment(id = id!!, name = name!!, description = description)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedServicerLoanDocDefinitionFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }
}
