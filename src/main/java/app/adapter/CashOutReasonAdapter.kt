package app.adapter

import app.hermes.CashOutReason
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CashOutReasonAdapter : Adapter<CashOutReason> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CashOutReason {
    // A null raw value throws NullPointerException here, so fromRawValue only sees non-null
    // strings.
    val rawValue = reader.nextString()!!
    return CashOutReason.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CashOutReason,
  ) {
    writer.value(value.rawValue)
  }
}
