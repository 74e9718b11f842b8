package app.adapter

import app.hermes.CreditBorrowerType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Also used by BorrowerInformationTypeAdapter, wrapped in nullable() and present(), to write the optional
 * borrowerType field.
 */
object CreditBorrowerTypeAdapter : Adapter<CreditBorrowerType> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditBorrowerType {
    val rawValue = reader.nextString()!!
    return CreditBorrowerType.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreditBorrowerType,
  ) {
    writer.value(value.rawValue)
  }
}
