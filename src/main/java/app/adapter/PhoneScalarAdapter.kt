/*
 * Converts ResidenceStatusType to and from its raw JSON string for Apollo: fromJson maps the
 * string through fromRawValue and toJson writes rawValue.
 */
package app.adapter

import app.hermes.ResidenceStatusType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes ResidenceStatusType as its raw string (residenceStatus).
 */
object PhoneScalarAdapter : Adapter<ResidenceStatusType> {
  /**
   * The !! throws NullPointerException if nextString() returns null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResidenceStatusType =
    ResidenceStatusType.fromRawValue(reader.nextString()!!)

  /**
   * Writes the same string form that fromJson reads.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ResidenceStatusType) {
    writer.value(value.rawValue)
  }
}
