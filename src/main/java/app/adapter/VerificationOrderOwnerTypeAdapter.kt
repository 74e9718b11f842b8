package app.adapter

import app.hermes.VerificationOrderOwnerType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VerificationOrderOwnerTypeAdapter : Adapter<VerificationOrderOwnerType> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerificationOrderOwnerType {
    val rawValue = reader.nextString()!!
    return VerificationOrderOwnerType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VerificationOrderOwnerType,
  ) {
    // rawValue is what fromJson later passes to fromRawValue, so reading and writing share one string
    // form.
    writer.value(value.rawValue)
  }
}
