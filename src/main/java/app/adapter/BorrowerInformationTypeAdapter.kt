/*
 * Serializes a BorrowerInformationType as the fields of a JSON object for sending. Five required
 * strings are always written, and borrowerType is written only when it is an Optional.Present,
 * with its enum value handed to CreditBorrowerTypeAdapter. Reading is not supported, so fromJson
 * always throws.
 */
package app.adapter

import app.hermes.BorrowerInformationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object BorrowerInformationTypeAdapter : Adapter<BorrowerInformationType> {
  // Input types are only ever written, never read
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerInformationType {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BorrowerInformationType,
  ) {
    // No beginObject or endObject is called here, so the writer must already be inside an object;
    // keys come out in this fixed order.
    writer.name("userGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.userGuid)
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("dob")
    StringAdapter.toJson(writer, customScalarAdapters, value.dob)
    // Optional fields are written only when present
    if (value.borrowerType is Optional.Present) {
      // When borrowerType is not an Optional.Present, the borrowerType key is left out entirely.
      writer.name("borrowerType")
      // nullable() lets Optional.Present(null) be written as an explicit JSON null, while
      // present() unwraps the Optional before the enum's raw value is written.
      CreditBorrowerTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.borrowerType)
    }
    writer.name("ssn")
    StringAdapter.toJson(writer, customScalarAdapters, value.ssn)
  }
}
