package app.adapter

import app.hermes.BorrowerType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BorrowerTypeAdapter : Adapter<BorrowerType> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerType {
    val rawValue = reader.nextString()!!
    return BorrowerType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BorrowerType,
  ) {
    // Writes rawValue, the same string form that fromJson hands to fromRawValue when reading back.
    writer.value(value.rawValue)
  }
}
