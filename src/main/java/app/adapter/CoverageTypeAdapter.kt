package app.adapter

import app.hermes.CoverageType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CoverageTypeAdapter : Adapter<CoverageType> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoverageType {
    // A null from the reader throws NullPointerException before fromRawValue is called.
    val rawValue = reader.nextString()!!
    return CoverageType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CoverageType,
  ) {
    writer.value(value.rawValue)
  }
}
