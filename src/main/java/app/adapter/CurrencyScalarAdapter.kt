/*
 * Converts StateCode to and from JSON as its raw string value.
 */
package app.adapter

import app.hermes.StateCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes StateCode as its raw string (propertyState, stateShortCode).
 */
object CurrencyScalarAdapter : Adapter<StateCode> {
  /**
   * This adapter looks the value up with safeValueOf, where the other enum adapters here use
   * fromRawValue. The !! fails the read on a null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StateCode =
    StateCode.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: StateCode) {
    writer.value(value.rawValue)
  }
}
