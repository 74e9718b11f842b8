/*
 * Writes the variables of UpdatePartnerPhotosMutation to JSON and throws IllegalStateException if
 * asked to read one. partner_id is required and always written first. profile and header are
 * optional and each appears only when Present, so a call that updates just the header sends only
 * partner_id and header.
 */
package app.graphql.adapter

import app.graphql.UpdatePartnerPhotosMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object PartnerProfileInputAdapter : Adapter<UpdatePartnerPhotosMutation> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePartnerPhotosMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePartnerPhotosMutation) {
    // The Kotlin property partnerId is sent under the snake_case key partner_id.
    writer.name("partner_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.partnerId)

    if (value.profile is Optional.Present) {
      writer.name("profile")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.profile)
    }

    if (value.header is Optional.Present) {
      writer.name("header")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.header)
    }
  }
}
