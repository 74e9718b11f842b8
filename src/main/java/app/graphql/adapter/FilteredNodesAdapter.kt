/*
 * Maps a JSON object holding filteredTotal and nodes to
 * ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions and back. The count is a required
 * Int, and nodes is an optional list whose entries may each be null and are handled by
 * TypenameObjectAdapter2. fromJson fills locals in a loop until selectName reports no listed key,
 * then checks the required field.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object FilteredNodesAdapter : Adapter<ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "filteredTotal",
    "nodes"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions {
    var filteredTotal: Int? = null
    var nodes: List<ServicerLoanDocDefinitionsQuery.Node?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
        // The adapter chain reads from the inside out: obj(true) asks for the buffered object
        // wrapper for each element, nullable() allows null elements, list() reads the array, and
        // the outer nullable() lets the whole field be null.
        1 -> nodes = TypenameObjectAdapter2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws when filteredTotal was never read, while an absent nodes key simply yields null.
    val filteredTotal_ = filteredTotal!!
    return ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions(
      filteredTotal = filteredTotal_,
      nodes = nodes
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions) {
    writer.name("filteredTotal")
    IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)

    writer.name("nodes")
    TypenameObjectAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
  }
}
