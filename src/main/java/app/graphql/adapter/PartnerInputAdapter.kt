/*
 * Builds the JSON variables for UpdatePartnerMutation. partner_id is always written, and every
 * other profile field is written only when its Optional is Present, so a caller sends just the
 * fields it sets. The JSON keys are snake_case strings mapped by hand from camelCase properties,
 * so renaming a property does not change its key. Fields are written in the order of these
 * statements, and reading is refused.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import app.graphql.UpdatePartnerMutation

object PartnerInputAdapter : Adapter<UpdatePartnerMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePartnerMutation {
      // Throws on every call, because this input type is only ever written.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePartnerMutation) {
      writer.name("partner_id")
      // partnerId uses the non-null StringAdapter and is the one required field, written before
      // any optional one.
      StringAdapter.toJson(writer, customScalarAdapters, value.partnerId)
      // Each optional field below follows the same pattern. For example, Absent writes nothing,
      // Present(null) writes "name": null, and Present("Ann") writes "name": "Ann".
      if (value.name is Optional.Present) {
        writer.name("name")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
      }
      if (value.lastName is Optional.Present) {
        // The written key differs from the property name here, as it does for office_phone and
        // company_name below.
        writer.name("last_name")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastName)
      }
      if (value.phone is Optional.Present) {
        writer.name("phone")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.phone)
      }
      if (value.officePhone is Optional.Present) {
        writer.name("office_phone")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.officePhone)
      }
      if (value.email is Optional.Present) {
        writer.name("email")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
      }
      if (value.website is Optional.Present) {
        writer.name("website")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.website)
      }
      if (value.license is Optional.Present) {
        writer.name("license")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.license)
      }
      // street1, street2, city, state and zip are checked independently, so sending one of them
      // does not cause the others to be written.
      if (value.street1 is Optional.Present) {
        writer.name("street1")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.street1)
      }
      if (value.street2 is Optional.Present) {
        writer.name("street2")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.street2)
      }
      if (value.city is Optional.Present) {
        writer.name("city")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.city)
      }
      if (value.state is Optional.Present) {
        writer.name("state")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.state)
      }
      if (value.zip is Optional.Present) {
        writer.name("zip")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.zip)
      }
      if (value.bio is Optional.Present) {
        writer.name("bio")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.bio)
      }
      if (value.companyName is Optional.Present) {
        writer.name("company_name")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.companyName)
      }
      // title is the last field written, and its key matches the property name.
      if (value.title is Optional.Present) {
        writer.name("title")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
      }
    }
  }
