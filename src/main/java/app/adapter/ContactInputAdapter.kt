/*
 * Writes a VerificationOrderFormType into an already open JSON object, producing the same ten
 * required keys as ContactDetailsInputAdapter, plus street2 when it is an Optional.Present. It
 * only serializes; fromJson throws for any input.
 */
package app.adapter

import app.hermes.VerificationOrderFormType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object ContactInputAdapter : Adapter<VerificationOrderFormType> {
  // Input types are only ever written, never read
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerificationOrderFormType {
    // Throws before touching reader, so no JSON is consumed on this path.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VerificationOrderFormType,
  ) {
    // Keys are written in this order and the name keys are snake_case, such as first_name for
    // firstName; each required value goes through StringAdapter, which takes a non-null String.
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("first_name")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("last_name")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("ssn")
    StringAdapter.toJson(writer, customScalarAdapters, value.ssn)
    writer.name("dob")
    StringAdapter.toJson(writer, customScalarAdapters, value.dob)
    writer.name("street1")
    StringAdapter.toJson(writer, customScalarAdapters, value.street1)
    // Optional fields are written only when present
    if (value.street2 is Optional.Present) {
      // Without an Optional.Present street2 no key is written, so the output has no street2 entry at all.
      writer.name("street2")
      // With Optional.Present(null), NullableStringAdapter writes street2 as a JSON null, so a
      // present null and an absent value give different output.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.street2)
    }
    writer.name("city")
    StringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    StringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("zip")
    StringAdapter.toJson(writer, customScalarAdapters, value.zip)
    writer.name("phone")
    StringAdapter.toJson(writer, customScalarAdapters, value.phone)
  }
}
