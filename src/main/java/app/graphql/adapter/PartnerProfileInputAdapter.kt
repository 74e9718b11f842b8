package app.graphql.adapter

import app.graphql.UpdatePartnerPhotosMutation
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.Optional
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Writes the variables of UpdatePartnerPhotosMutation. fromJson always throws.
 */
object PartnerProfileInputAdapter : Adapter<UpdatePartnerPhotosMutation> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePartnerPhotosMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePartnerPhotosMutation) {
    // partner_id is required and always sent first.
    writer.name("partner_id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.partnerId)

    // profile and header are sent only when Present. Absent leaves the key out, while
    // Present(null) sends null.
    if (value.profile is Optional.Present) {
      writer.name("profile")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.profile)
    }

    if (value.header is Optional.Present) {
      writer.name("header")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.header)
    }
  }
}
