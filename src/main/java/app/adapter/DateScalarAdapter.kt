/*
 * Converts AmortizationType to and from JSON as its raw string value.
 */
package app.adapter

import app.hermes.AmortizationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes AmortizationType as its raw string (amortizationTypes).
 */
object DateScalarAdapter : Adapter<AmortizationType> {
  /**
   * The !! fails the read on a null instead of producing an enum value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmortizationType =
    AmortizationType.fromRawValue(reader.nextString()!!)

  /**
   * Writing rawValue undoes the lookup in fromJson, so the string round-trips unchanged.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AmortizationType) {
    writer.value(value.rawValue)
  }
}
