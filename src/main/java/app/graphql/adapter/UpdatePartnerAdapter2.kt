/*
 * Holds the top-level Data of the update partner mutation: one update_partner object, which may be
 * null, parsed and written by PartnerErrorAdapter.
 */
package app.graphql.adapter

import app.graphql.UpdatePartnerMutation.Data
import app.graphql.UpdatePartnerMutation.UpdatePartner
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.io.IOException

object UpdatePartnerAdapter2 : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("update_partner")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var updatePartner: UpdatePartner? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() sits outside obj(), so a JSON null becomes null without opening an object or
        // calling PartnerErrorAdapter.
        0 -> updatePartner = PartnerErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing update_partner key also gives null here, because nothing enforces its presence.
    return Data(updatePartner = updatePartner)
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    writer.name("update_partner")
    // The update_partner key is written even when the result is null, with a JSON null value.
    PartnerErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updatePartner)
  }
}
