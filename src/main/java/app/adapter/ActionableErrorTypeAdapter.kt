/*
 * Converts ActionableErrorType to and from JSON as its raw string, so the enum carries the same
 * text the server sends.
 */
package app.adapter

import app.hermes.ActionableErrorType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes ActionableErrorType as its raw string (desiredActionableErrorType).
 */
object ActionableErrorTypeAdapter : Adapter<ActionableErrorType> {
  /**
   * The !! fails the read when nextString yields null, so a null field never becomes an enum
   * value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionableErrorType =
    ActionableErrorType.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ActionableErrorType) {
    writer.value(value.rawValue)
  }
}
