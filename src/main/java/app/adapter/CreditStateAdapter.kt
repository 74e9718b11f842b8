package app.adapter

import app.hermes.CreditState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreditStateAdapter : Adapter<CreditState> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditState {
    // A null raw value throws NullPointerException here instead of reaching fromRawValue.
    val rawValue = reader.nextString()!!
    return CreditState.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreditState,
  ) {
    writer.value(value.rawValue)
  }
}
