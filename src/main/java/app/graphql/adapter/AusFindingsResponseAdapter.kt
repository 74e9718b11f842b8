/*
 * Converts the response data of AusFindingsQuery between JSON and AusFindingsQuery.Data, whose
 * only field is the getListQuery array. Each array element is read and written by
 * TypenameOneFragmentAdapter inside a buffered object wrapper. Both directions use the same
 * adapter chain, so a change to one must be mirrored in the other.
 */
package app.graphql.adapter

import app.graphql.AusFindingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object AusFindingsResponseAdapter : Adapter<AusFindingsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("getListQuery")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusFindingsQuery.Data {
    var listQuery: List<AusFindingsQuery.GetListQuery>? = null
    // Loops until selectName returns an index outside RESPONSE_NAMES; the !! below then throws
    // NullPointerException if getListQuery never appeared.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> listQuery = TypenameOneFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AusFindingsQuery.Data(
      listQuery = listQuery!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AusFindingsQuery.Data
  ) {
    writer.name("getListQuery")
    TypenameOneFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.listQuery)
  }
}
