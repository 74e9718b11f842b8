package app.adapter

import app.hermes.LoanProgram
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanProgramAdapter : Adapter<LoanProgram> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanProgram {
    val rawValue = reader.nextString()!!
    return LoanProgram.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanProgram,
  ) {
    // Writes rawValue, the string form that fromJson passes to fromRawValue on reading.
    writer.value(value.rawValue)
  }
}
