package app.adapter

import app.hermes.DeliveryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeliveryTypeAdapter : Adapter<DeliveryType> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryType {
    // The !! turns a null raw value into a NullPointerException before fromRawValue runs.
    val rawValue = reader.nextString()!!
    return DeliveryType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeliveryType,
  ) {
    writer.value(value.rawValue)
  }
}
