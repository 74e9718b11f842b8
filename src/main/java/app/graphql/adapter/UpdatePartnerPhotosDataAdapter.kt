/*
 * Reads and writes the data root of the partner photos mutation, whose only field is the nullable
 * update_partner object handled by PartnerErrorAdapter2.
 */
package app.graphql.adapter

import app.graphql.UpdatePartnerPhotosMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of UpdatePartnerPhotosMutation.
 */
object UpdatePartnerPhotosDataAdapter : Adapter<UpdatePartnerPhotosMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("update_partner")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePartnerPhotosMutation.Data {
    var _updatePartner: UpdatePartnerPhotosMutation.UpdatePartner? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() wraps the element adapter so that the nested JSON object is opened and closed
        // around it, and nullable() turns a JSON null into a null updatePartner.
        0 -> _updatePartner = PartnerErrorAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response with no update_partner key also yields null here.
    return UpdatePartnerPhotosMutation.Data(
      updatePartner = _updatePartner
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePartnerPhotosMutation.Data) {
    writer.name("update_partner")
    // A null updatePartner is written as an explicit JSON null under the key.
    PartnerErrorAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.updatePartner)
  }
}
