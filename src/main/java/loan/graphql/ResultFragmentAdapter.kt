/*
 * Converts a loan partner object between JSON and LoanPartnerFragment. The thirteen optional
 * string fields share one array and one fromJson branch, indexed by their position in
 * RESPONSE_NAMES. toJson writes them back by the same list positions, so both directions depend on
 * that list's order. The nested partner goes through a typename wrapper around
 * UserProfileAdapter4, reading a buffered object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter for [LoanPartnerFragment] (a loan's buyer or seller agent, read by ResultAdapter). Each
 * name's index in RESPONSE_NAMES is its branch in fromJson.
 */
object ResultFragmentAdapter : Adapter<LoanPartnerFragment> {
  /**
   * Order matters: index 0 is id, indexes 1 through 13 are the optional strings in the order they
   * are passed on, and index 14 is partner.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "company_name", "street", "city", "state", "zip",
      "company_license", "name", "partner_type", "phone", "email", "fax", "cell_phone", "agent_license", "partner")

  /**
   * Built once and reused, it reads the partner's __typename and then its profile fragment from
   * the same object, giving a Partner.
   */
  private val partnerAdapter = TypenameFragmentWrapperAdapter(UserProfileAdapter4,
      LoanPartnerFragment::Partner, { it.__typename }, { it.partnerFragment })

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanPartnerFragment {
    var id: String? = null
    // One slot each for RESPONSE_NAMES indexes 1 through 13; a key that never appears leaves its
    // slot null.
    val strings = arrayOfNulls<String>(13)
    var partner: LoanPartnerFragment.Partner? = null
    while (true) {
      // A string key's value goes to strings[index - 1]; for example city is index 3, so its value
      // lands in strings[2].
      when (val index = reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        in 1..13 -> strings[index - 1] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the partner object so the wrapper can rewind after reading __typename,
        // and nullable() accepts a JSON null partner.
        14 -> partner = partnerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only id is required. The strings are passed in slot order, so strings[2], city, is the third
    // string argument.
    return LoanPartnerFragment(id!!, strings[0], strings[1], strings[2], strings[3], strings[4], strings[5],
        strings[6], strings[7], strings[8], strings[9], strings[10], strings[11], strings[12], partner)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanPartnerFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    val strings = listOf(value.company_name, value.street, value.city, value.state, value.zip, value.company_license,
        value.name, value.partner_type, value.phone, value.email, value.fax, value.cell_phone, value.agent_license)
    // Entry i of this list is written under RESPONSE_NAMES[i + 1], so i = 2 writes value.city
    // under "city". The list must therefore follow RESPONSE_NAMES exactly.
    strings.forEachIndexed { i, s ->
      writer.name(RESPONSE_NAMES[i + 1])
      NullableStringAdapter.toJson(writer, customScalarAdapters, s)
    }
    writer.name("partner")
    // Uses the same buffered, nullable wrapper as fromJson, so a null partner is written as JSON
    // null.
    partnerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
  }
}
