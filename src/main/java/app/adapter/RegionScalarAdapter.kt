package app.adapter

import app.hermes.LockedStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LockedStatus enum as its raw string value; an unknown value reads as UNKNOWN__.
 */
object RegionScalarAdapter : Adapter<LockedStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LockedStatus =
    LockedStatus.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LockedStatus) {
    writer.value(value.rawValue)
  }
}
