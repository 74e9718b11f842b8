package app.adapter

import app.hermes.AusProvider
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the AusProvider enum as its raw string value; an unknown value reads as UNKNOWN__.
 */
object EmailScalarAdapter : Adapter<AusProvider> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusProvider =
    AusProvider.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusProvider) {
    writer.value(value.rawValue)
  }
}
