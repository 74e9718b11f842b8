/*
 * Converts a mutation data object with one nullable nested order between JSON and its model,
 * delegating the nested object to SuccessAdapter5.
 */
package app.graphql.adapter

import app.graphql.UpgradeVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VoaUpgradeOrderDataAdapter : Adapter<UpgradeVoaMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("voa_upgrade_order")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpgradeVoaMutation.Data {
    var voaUpgradeOrder: UpgradeVoaMutation.VoaUpgradeOrder? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() reads the nested JSON object through SuccessAdapter5, and nullable() turns a JSON
        // null into Kotlin null without calling that adapter.
        0 -> voaUpgradeOrder = SuccessAdapter5.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // voaUpgradeOrder is not asserted, so a missing key builds Data with a null order.
    return UpgradeVoaMutation.Data(
      voaUpgradeOrder = voaUpgradeOrder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpgradeVoaMutation.Data) {
    writer.name("voa_upgrade_order")
    SuccessAdapter5.obj().nullable().toJson(writer, customScalarAdapters, value.voaUpgradeOrder)
  }
}
