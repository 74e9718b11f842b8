/*
 * Writes a CreateLoanDocType as the fields of an open JSON object. name is always written, and
 * description and disclosurePackageGuid are each written only when they are an Optional.Present;
 * fromJson always throws, so the adapter is write-only.
 */
package app.adapter

import app.hermes.CreateLoanDocType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object NamedInputAdapter : Adapter<CreateLoanDocType> {
  // Input types are only ever written, never read
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLoanDocType {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateLoanDocType,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // Optional fields are written only when present
    if (value.description is Optional.Present) {
      // Optional.Present(null) still writes the key, with NullableStringAdapter giving a JSON
      // null, while an absent value leaves the key out.
      writer.name("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
    // Checked on its own, so either optional key can appear without the other.
    if (value.disclosurePackageGuid is Optional.Present) {
      writer.name("disclosurePackageGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.disclosurePackageGuid)
    }
  }
}
