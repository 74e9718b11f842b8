package app.graphql.adapter

import api.Adapter
import api.Adapters.nullable
import api.Adapters.obj
import api.CustomScalarAdapters
import app.graphql.UpgradeVoaMutation
import json.JsonReader
import json.JsonWriter

/**
 * Decodes the upgrade mutation payload, whose single order object may be null.
 */
object VoaUpgradeOrderDataAdapter : Adapter<UpgradeVoaMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("voa_upgrade_order")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpgradeVoaMutation.Data {
    var voaUpgradeOrder: UpgradeVoaMutation.VoaUpgradeOrder? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // SuccessAdapter5 decodes the order object, and a JSON null yields null.
        0 -> voaUpgradeOrder = nullable(obj(SuccessAdapter5)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No field is required, so an empty object still decodes to Data with voaUpgradeOrder null.
    return UpgradeVoaMutation.Data(
      voaUpgradeOrder = voaUpgradeOrder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpgradeVoaMutation.Data) {
    writer.o1("voa_upgrade_order")
    nullable(obj(SuccessAdapter5)).toJson(writer, customScalarAdapters, value.voaUpgradeOrder)
  }
}
