/*
 * Converts LoanType to and from its raw JSON string for Apollo: fromJson maps the string through
 * fromRawValue and toJson writes rawValue.
 */
package app.adapter

import app.hermes.LoanType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes LoanType as its raw string (loanType).
 */
object UuidScalarAdapter : Adapter<LoanType> {
  /**
   * The !! throws NullPointerException if nextString() returns null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanType =
    LoanType.fromRawValue(reader.nextString()!!)

  /**
   * Writes the string form fromJson reads.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanType) {
    writer.value(value.rawValue)
  }
}
