/*
 * Converts LockPeriod to and from JSON as its raw string value.
 */
package app.adapter

import app.hermes.LockPeriod
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes LockPeriod as its raw string (desiredLockPeriod).
 */
object CodeScalarAdapter : Adapter<LockPeriod> {
  /**
   * The !! fails the read on a null. Any string is left to LockPeriod.fromRawValue to map.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LockPeriod =
    LockPeriod.fromRawValue(reader.nextString()!!)

  /**
   * Writing rawValue means a value read here goes back out as the same string.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LockPeriod) {
    writer.value(value.rawValue)
  }
}
