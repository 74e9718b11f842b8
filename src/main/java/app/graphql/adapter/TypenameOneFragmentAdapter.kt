/*
 * Converts one entry of the AUS findings list query, which combines __typename with a fragment,
 * between JSON and the model. fromJson reads __typename, rewinds, and lets LoanAdapter parse the
 * same object into the fragment. toJson writes __typename and then LoanAdapter's fields into that
 * same object. The reader handed in must be able to rewind to the start of the object.
 */
package app.graphql.adapter

import app.graphql.AusFindingsQuery
import loan.graphql.LoanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenameOneFragmentAdapter : Adapter<AusFindingsQuery.GetListQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsQuery.GetListQuery {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val fragmentAusFindingLite = LoanAdapter.fromJson(reader, customScalarAdapters)
    // __typename must be present, or the !! throws once the fragment has been parsed.
    return AusFindingsQuery.GetListQuery(
      typename = _typename!!,
      ausFindingLite = fragmentAusFindingLite
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AusFindingsQuery.GetListQuery,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment is written without its own key, so its fields share the enclosing object with
    // __typename.
    LoanAdapter.toJson(writer, customScalarAdapters, value.ausFindingLite)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
