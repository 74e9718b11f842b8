/*
 * Handles the update result of UpdatePartnerPhotosMutation, which carries an optional partner
 * object and an optional error message. Reading fills either or both from the keys it finds and
 * returns them unchecked, so a response with both null still builds a result. Writing always emits
 * both keys.
 */
package app.graphql.adapter

import app.graphql.UpdatePartnerPhotosMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PartnerErrorAdapter2 : Adapter<UpdatePartnerPhotosMutation.UpdatePartner> {
    private val RESPONSE_NAMES = listOf("partner", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePartnerPhotosMutation.UpdatePartner {
      var partner: UpdatePartnerPhotosMutation.Partner? = null
      var error_: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered, so TypenameAdapter3 can rewind within the partner object. A JSON null gives
          // a null partner.
          0 -> partner = TypenameAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> error_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no !! here: both fields are nullable, so any mix of present and missing keys
      // builds a result.
      return UpdatePartnerPhotosMutation.UpdatePartner(
        partner = partner,
        error = error_
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdatePartnerPhotosMutation.UpdatePartner
    ) {
      writer.name("partner")
      TypenameAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
      writer.name("error")
      // A null error is written as an explicit JSON null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    }
  }
