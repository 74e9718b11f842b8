/*
 * Converts AusSystem to and from its raw JSON string for Apollo: fromJson maps the string through
 * fromRawValue and toJson writes rawValue.
 */
package app.adapter

import app.hermes.AusSystem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes AusSystem as its raw string (ausSystem).
 */
object SlugScalarAdapter : Adapter<AusSystem> {
  /**
   * The !! throws NullPointerException if nextString() returns null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusSystem =
    AusSystem.fromRawValue(reader.nextString()!!)

  /**
   * Writes the string form fromJson reads.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AusSystem) {
    writer.value(value.rawValue)
  }
}
