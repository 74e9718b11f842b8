/*
 * Converts SnContactType to and from JSON as its raw string value.
 */
package app.adapter

import app.hermes.SnContactType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes SnContactType as its raw string (desiredSnContactType).
 */
object ColorScalarAdapter : Adapter<SnContactType> {
  /**
   * nextString must yield a string, since the !! fails the read on null. The enum is then looked
   * up by its raw value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnContactType =
    SnContactType.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SnContactType) {
    writer.value(value.rawValue)
  }
}
