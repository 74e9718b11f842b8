/*
 * Converts the OccupancyPurpose enum to and from the JSON string given by its rawValue, so a
 * written value reads back through fromRawValue.
 */
package app.adapter

import app.hermes.OccupancyPurpose
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OccupancyPurposeAdapter : Adapter<OccupancyPurpose> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupancyPurpose {
    // nextString() is asserted non-null, so a JSON null here throws rather than being passed on.
    val rawValue = reader.nextString()!!
    return OccupancyPurpose.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OccupancyPurpose,
  ) {
    writer.value(value.rawValue)
  }
}
