/*
 * Reads and writes a SpacerFragment as a JSON object with a __typename string and a numeric space
 * value, both of them required.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SpaceAdapter : Adapter<SpacerFragment> {
  private val FIELD_NAMES = listOf("__typename", "space")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): SpacerFragment {
    var _typename: String? = null
    var _space: Double? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // DoubleAdapter reads the number as a Double, so {"space": 8} yields 8.0.
        1 -> _space = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either key is missing, its variable stays null and the !! throws NullPointerException, so
    // a partial object never becomes a SpacerFragment.
    return SpacerFragment(
      __typename = _typename!!,
      space = _space!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SpacerFragment
  ) {
    // Writes only the two pairs; the caller supplies the surrounding braces.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("space")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.space)
  }
}
