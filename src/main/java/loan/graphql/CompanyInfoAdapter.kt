/*
 * Converts a PartnerFragment.ServicerProfile to and from Apollo JSON. fromJson maps each field
 * name to its index in RESPONSE_NAMES and stops at the first name it cannot match, then builds the
 * profile. toJson writes the same three fields in the same order. id and guid are required, and
 * effectiveCompanyName may be null.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CompanyInfoAdapter : Adapter<PartnerFragment.ServicerProfile> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnerFragment.ServicerProfile {
    var id: String? = null
    var guid: String? = null
    var effectiveCompanyName: String? = null

    while (true) {
      // Each index is the position of the name in RESPONSE_NAMES, so index 2 is
      // "effective_company_name". Any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> effectiveCompanyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the JSON has no id or guid, the !! throws a NullPointerException here rather than
    // returning a partly filled profile.
    return PartnerFragment.ServicerProfile(
      id = id!!,
      guid = guid!!,
      effectiveCompanyName = effectiveCompanyName
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnerFragment.ServicerProfile) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("effective_company_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.effectiveCompanyName)
  }

  /**
   * fromJson depends on this order, but toJson writes literal names. Reordering the list would
   * send values to the wrong variables in fromJson only.
   */
  private val RESPONSE_NAMES = listOf("id", "guid", "effective_company_name")
}
