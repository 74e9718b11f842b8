package app.adapter

import app.hermes.ConsentType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConsentTypeAdapter : Adapter<ConsentType> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentType {
    // A null from the reader throws NullPointerException here instead of reaching fromRawValue.
    val rawValue = reader.nextString()!!
    return ConsentType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConsentType,
  ) {
    writer.value(value.rawValue)
  }
}
