package app.adapter

import app.hermes.HermesContactsQueryOrderableFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChannelTypeAdapter : Adapter<HermesContactsQueryOrderableFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HermesContactsQueryOrderableFields {
    // A null from reader.nextString() fails here with a NullPointerException.
    return HermesContactsQueryOrderableFields.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HermesContactsQueryOrderableFields
  ) {
    // Writes rawValue, the form that fromJson parses back through fromRawValue.
    writer.value(value.rawValue)
  }
}
