/*
 * Writes a LoanPartnerUpdateType as the fields of a JSON input object, and fromJson only throws,
 * so the type can never be read back. toJson writes names and values but never calls beginObject
 * or endObject, so the caller has to open the object on the writer first and close it afterwards.
 */
package app.adapter

import app.hermes.LoanPartnerUpdateType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

public object LoanIdentityInputAdapter : Adapter<LoanPartnerUpdateType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanPartnerUpdateType {
    // This input type has no read path, so any attempt to parse it from a response stops here with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Each of the four identifier keys is optional and is written only when held as an Optional.Present, so
   * an object may carry none of them. is_buyer_agent is always written, as the last key.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanPartnerUpdateType,
  ) {
    if (value.loan_id is Optional.Present) {
      writer.name("loan_id")
      // Present(null) writes loan_id as an explicit JSON null through NullableStringAdapter, while
      // Present("123") writes the string.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.loan_id)
    }
    if (value.loan_guid is Optional.Present) {
      writer.name("loan_guid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.loan_guid)
    }
    if (value.partner_id is Optional.Present) {
      writer.name("partner_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.partner_id)
    }
    if (value.partner_guid is Optional.Present) {
      writer.name("partner_guid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.partner_guid)
    }
    writer.name("is_buyer_agent")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.is_buyer_agent)
  }
}
