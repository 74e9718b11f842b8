/*
 * Reads and writes the latest finding of a state query as a __typename plus a fragment decoded by
 * LoanDetailsAdapter3. It uses two passes over one JSON object, joined by a rewind.
 */
package app.graphql.adapter

import loan.graphql.LoanDetailsAdapter3
import app.graphql.AusStateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameServicerFragmentAdapter : Adapter<AusStateQuery.AusStateLatestFinding> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusStateQuery.AusStateLatestFinding {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()
    // The adapter is given the rewound reader, so it starts at the object's first key; its result
    // is stored as ausFinding.
    val ausFinding = LoanDetailsAdapter3.fromJson(reader, customScalarAdapters)
    return AusStateQuery.AusStateLatestFinding(
      __typename = __typename!!,
      ausFinding = ausFinding
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusStateQuery.AusStateLatestFinding) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Follows __typename with no name of its own, because the fragment adapter writes its keys
    // straight into this object.
    loan.graphql.LoanDetailsAdapter3.toJson(writer, customScalarAdapters, value.ausFinding)
  }
}
