package app.adapter

import app.hermes.PrepaymentPenaltyType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PrepaymentPenaltyTypeAdapter : Adapter<PrepaymentPenaltyType> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrepaymentPenaltyType {
    val rawValue = reader.nextString()!!
    return PrepaymentPenaltyType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PrepaymentPenaltyType,
  ) {
    // Writes rawValue, the same string that fromJson later hands to fromRawValue, so both directions
    // share one form.
    writer.value(value.rawValue)
  }
}
