/*
 * Reads and writes VoaRefreshError as a JSON string, going through fromRawValue on the way in and
 * rawValue on the way out.
 */
package app.adapter

import app.hermes.VoaRefreshError
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VoaRefreshErrorAdapter : Adapter<VoaRefreshError> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoaRefreshError {
    // A null string from the reader fails the !! check before any lookup.
    val rawValue = reader.nextString()!!
    return VoaRefreshError.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VoaRefreshError,
  ) {
    writer.value(value.rawValue)
  }
}
