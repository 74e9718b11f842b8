/*
 * Reads and writes the Hermes settings object of the settings query. It holds a required boolean
 * for whether Hermes is enabled and a required CRM partner value, which CRMContactVendorAdapter
 * converts.
 */
package app.graphql.adapter

import app.adapter.CRMContactVendorAdapter

import app.graphql.SettingsQuery.HermesSetting
import app.hermes.CRMContactVendor
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HermesSettingsAdapter : Adapter<HermesSetting> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSetting {
    var hermesEnabled: Boolean? = null
    var hermesSelectedCrmPartner: CRMContactVendor? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // BooleanAdapter expects a JSON boolean for "hermes_enabled". Index 1,
        // "hermes_selected_crm_partner", is converted by CRMContactVendorAdapter.
        0 -> hermesEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> hermesSelectedCrmPartner = CRMContactVendorAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If either key is missing from the response, !! throws a NullPointerException rather than
    // building a partly filled setting.
    return HermesSetting(
        hermesEnabled = hermesEnabled!!,
        hermesSelectedCrmPartner = hermesSelectedCrmPartner!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesSetting) {
    writer.name("hermes_enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hermesEnabled)

    writer.name("hermes_selected_crm_partner")
    CRMContactVendorAdapter.toJson(writer, customScalarAdapters, value.hermesSelectedCrmPartner)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
      "hermes_enabled",
      "hermes_selected_crm_partner"
  )
}
