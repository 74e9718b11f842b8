/*
 * Converts AusRequestStatus to and from JSON as its raw string value.
 */
package app.adapter

import app.hermes.AusRequestStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes AusRequestStatus as its raw string (an AUS finding's status).
 */
object KeyScalarAdapter : Adapter<AusRequestStatus> {
  /**
   * The !! fails the read on a null. Otherwise the enum is looked up by its raw string through
   * fromRawValue.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusRequestStatus =
    AusRequestStatus.fromRawValue(reader.nextString()!!)

  /**
   * Writing rawValue sends back the same text that fromJson maps from.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AusRequestStatus) {
    writer.value(value.rawValue)
  }
}
