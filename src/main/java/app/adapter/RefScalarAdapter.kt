/*
 * Converts NumberOfStories to and from its raw JSON string for Apollo: fromJson maps the string
 * through fromRawValue and toJson writes rawValue.
 */
package app.adapter

import app.hermes.NumberOfStories
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes NumberOfStories as its raw string (numberOfStories).
 */
object RefScalarAdapter : Adapter<NumberOfStories> {
  /**
   * The !! throws NullPointerException if nextString() returns null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NumberOfStories =
    NumberOfStories.fromRawValue(reader.nextString()!!)

  /**
   * Writes the same string form that fromJson reads.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NumberOfStories) {
    writer.value(value.rawValue)
  }
}
