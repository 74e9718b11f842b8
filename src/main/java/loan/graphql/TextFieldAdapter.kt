/*
 * Converts AusFindingMessageType.Lender_message_line to and from a JSON object whose only key is
 * text, which may be null.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [AusFindingMessageType.Lender_message_line]
 */
internal object TextFieldAdapter: Adapter<AusFindingMessageType.Lender_message_line> {
  private val RESPONSE_NAMES = listOf("text")

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingMessageType.Lender_message_line {
    var text: String? = null
    // Any selectName result other than 0 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing text key and a JSON null both produce text = null.
    return AusFindingMessageType.Lender_message_line(
      text = text
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingMessageType.Lender_message_line) {
    writer.name("text")
    // text is always written, so a value read from an object without the key is written back with
    // an explicit null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
