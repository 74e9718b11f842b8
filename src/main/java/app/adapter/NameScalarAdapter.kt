package app.adapter

import app.hermes.AusRequestState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the AusRequestState enum as its raw string value; an unknown value reads as UNKNOWN__.
 */
object NameScalarAdapter : Adapter<AusRequestState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusRequestState =
    AusRequestState.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusRequestState) {
    writer.value(value.rawValue)
  }
}
