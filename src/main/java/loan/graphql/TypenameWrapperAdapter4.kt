/*
 * Reads Risks_and_eligibility as a __typename plus one fragment. fromJson takes __typename in a
 * first pass, rewinds, and hands the whole object to LenderMessageAdapter. toJson writes
 * __typename and then the fragment's own fields into the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter4 : Adapter<AusFindingsType.Risks_and_eligibility> {
  private val FIELD_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
  ): AusFindingsType.Risks_and_eligibility {
    var _typename: kotlin.String? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    // No type check guards this call, so the fragment is read for every typename. A missing
    // __typename fails at the !! only after the fragment has been parsed.
    val ausFindingMessageType = LenderMessageAdapter.fromJson(reader, customScalarAdapters)

    return AusFindingsType.Risks_and_eligibility(
      __typename = _typename!!,
      ausFindingMessageType = ausFindingMessageType
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AusFindingsType.Risks_and_eligibility
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    LenderMessageAdapter.toJson(writer, customScalarAdapters, value.ausFindingMessageType)

  }
}
