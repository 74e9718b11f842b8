/*
 * Converts NumberOfUnits to and from its raw JSON string for Apollo: fromJson maps the string
 * through fromRawValue and toJson writes rawValue.
 */
package app.adapter

import app.hermes.NumberOfUnits
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes NumberOfUnits as its raw string (numberOfUnits).
 */
object PathScalarAdapter : Adapter<NumberOfUnits> {
  /**
   * The !! throws NullPointerException if nextString() returns null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NumberOfUnits =
    NumberOfUnits.fromRawValue(reader.nextString()!!)

  /**
   * Writes the same string form that fromJson reads.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NumberOfUnits) {
    writer.value(value.rawValue)
  }
}
