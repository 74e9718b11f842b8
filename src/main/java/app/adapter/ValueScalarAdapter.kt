package app.adapter

import app.hermes.BorrowerAuthorizationState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the BorrowerAuthorizationState enum as its raw string value; an unknown value reads as UNKNOWN__.
 */
object ValueScalarAdapter : Adapter<BorrowerAuthorizationState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerAuthorizationState =
    BorrowerAuthorizationState.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerAuthorizationState) {
    writer.value(value.rawValue)
  }
}
