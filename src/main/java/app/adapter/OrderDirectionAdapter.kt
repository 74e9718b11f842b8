package app.adapter

import app.hermes.OrderDirection
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrderDirectionAdapter : Adapter<OrderDirection> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderDirection {
    // The !! makes a null raw value fail at once with NullPointerException instead of reaching
    // fromRawValue.
    val rawValue = reader.nextString()!!
    return OrderDirection.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderDirection,
  ) {
    writer.value(value.rawValue)
  }
}
