/*
 * Converts SyncRequestState to and from its raw JSON string for Apollo: fromJson maps the string
 * through fromRawValue and toJson writes rawValue.
 */
package app.adapter

import app.hermes.SyncRequestState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes SyncRequestState as its raw string (HermesSyncFragment.state).
 */
object LocaleScalarAdapter : Adapter<SyncRequestState> {
  /**
   * The !! throws NullPointerException if nextString() returns null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncRequestState =
    SyncRequestState.fromRawValue(reader.nextString()!!)

  /**
   * Writes the same string form that fromJson reads.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SyncRequestState) {
    writer.value(value.rawValue)
  }
}
