package app.adapter

import app.hermes.CreditType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreditTypeAdapter : Adapter<CreditType> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditType {
    // The !! fails with NullPointerException on a null raw value before fromRawValue runs.
    val rawValue = reader.nextString()!!
    return CreditType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreditType,
  ) {
    writer.value(value.rawValue)
  }
}
