/*
 * Converts AusFindingsType.Observation to and from JSON. It handles __typename itself and passes
 * the rest of the same object to LenderMessageAdapter, so reading makes two passes over one
 * object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ActionWrapperAdapter : Adapter<AusFindingsType.Observation> {
  private val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusFindingsType.Observation {
    var __typename: String? = null
    loop@ while (true) {
      // selectName gives the field's index in RESPONSE_NAMES; only index 0 stores anything, and
      // any other result leaves the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Returns to the start of the object so LenderMessageAdapter reads it from the beginning.
    reader.rewind()
    val ausFindingMessageType = LenderMessageAdapter.fromJson(reader, customScalarAdapters)
    // __typename!! throws if the object had no __typename.
    return AusFindingsType.Observation(
      __typename = __typename!!,
      ausFindingMessageType
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusFindingsType.Observation
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    LenderMessageAdapter.toJson(writer, customScalarAdapters, value.ausFindingMessageType)
  }

}
