/*
 * Converts SnContactOwnerType to and from its raw JSON string for Apollo: fromJson maps the string
 * through fromRawValue and toJson writes rawValue.
 */
package app.adapter

import app.hermes.SnContactOwnerType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes SnContactOwnerType as its raw string (ContactOwner.type).
 */
object NoteScalarAdapter : Adapter<SnContactOwnerType> {
  /**
   * The !! throws NullPointerException if nextString() returns null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnContactOwnerType =
    SnContactOwnerType.fromRawValue(reader.nextString()!!)

  /**
   * Writes the same string form that fromJson reads.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SnContactOwnerType) {
    writer.value(value.rawValue)
  }
}
