/*
 * Reads a loan-details row as a ButtonFragment in two passes over one object. The first pass takes
 * only __typename; if that names a LoanDetailsButton, the reader is rewound and the button's three
 * fields are read. The rewind relies on the caller handing in a buffered reader. Rows of any other
 * type keep buttonData null, and toJson then writes only __typename.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Adapter for [ButtonFragment]: __typename, then, for a LoanDetailsButton row, its fields read from
 * the same (buffered) object under the names ButtonFragment.ButtonData holds.
 */
internal object OffersAdapter : Adapter<ButtonFragment> {
  /**
   * The first pass selects only __typename, so every other key of the row is skipped.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")
  private val BUTTON_NAMES: List<String> = listOf("label", "description", "action")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ButtonFragment {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A row without __typename throws IllegalStateException with this message.
    val __typename = checkNotNull(typename) { "__typename was not found" }
    var buttonData: ButtonFragment.ButtonData? = null
    // evaluate is true when __typename is one of the listed possible types, and here the only
    // listed type is LoanDetailsButton.
    if (possibleTypes("LoanDetailsButton").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The first loop has read to the end of the object, so rewind returns to its first key
      // before the button fields are selected.
      reader.rewind()
      var label: String? = null
      var description: String? = null
      var action: String? = null
      while (true) {
        when (reader.selectName(BUTTON_NAMES)) {
          0 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> action = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three button fields are nullable, so a button row with none of them still gives a
      // ButtonData holding three nulls. That differs from a non-button row, whose buttonData is
      // null.
      buttonData = ButtonFragment.ButtonData(label, description, action)
    }
    return ButtonFragment(__typename, buttonData)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ButtonFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Button keys are written only when buttonData exists, so a non-button row serializes as just
    // __typename and reads back with buttonData null.
    value.buttonData?.let {
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, it.label)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, it.description)
      writer.name("action")
      NullableStringAdapter.toJson(writer, customScalarAdapters, it.action)
    }
  }
}
