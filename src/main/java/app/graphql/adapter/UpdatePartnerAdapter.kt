/*
 * Reads and writes the data payload of the update partner mutation, which holds one optional
 * update_partner object. fromJson delegates that object to PartnerErrorAdapter. toJson writes it
 * back under the same snake-case key.
 */
package app.graphql.adapter

import app.graphql.UpdatePartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object UpdatePartnerAdapter : Adapter<UpdatePartnerMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePartnerMutation.Data {
    var _updatePartner: UpdatePartnerMutation.UpdatePartner? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both a JSON null and a missing key leave the field null, so Data is still built in
        // either case.
        0 -> _updatePartner = PartnerErrorAdapter.obj().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UpdatePartnerMutation.Data(
      updatePartner = _updatePartner
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePartnerMutation.Data,
  ) {
    writer.name("update_partner")
    // The key is written even when the value is null, and nullable() then emits JSON null.
    PartnerErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.updatePartner)
  }

  /**
   * This snake-case spelling has to match the key that toJson writes.
   */
  private val RESPONSE_NAMES: List<String> = listOf("update_partner")
}
