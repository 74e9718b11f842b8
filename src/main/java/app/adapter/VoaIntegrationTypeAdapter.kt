package app.adapter

import app.hermes.VoaIntegrationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VoaIntegrationTypeAdapter : Adapter<VoaIntegrationType> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoaIntegrationType {
    val rawValue = reader.nextString()!!
    return VoaIntegrationType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VoaIntegrationType,
  ) {
    // Writes rawValue, the string form that fromJson passes to fromRawValue when this type is read.
    writer.value(value.rawValue)
  }
}
