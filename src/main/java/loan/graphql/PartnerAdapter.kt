/*
 * Converts a LoanAgent, imported under the alias Partner, to and from JSON. fromJson reads a
 * required id, an optional full_name and an optional nested partner object, which UserAdapter2
 * decodes into Partner.PartnerRef. toJson writes those three keys back in the same order.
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
import loan.graphql.LoanAgent as Partner

// Reads and writes the id, full_name and partner fields of a Partner.
public object PartnerAdapter : Adapter<Partner> {
  /**
   * Index order must match the when branches in fromJson: 0 is id, 1 is full_name and 2 is
   * partner.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "full_name",
    "partner",
  )

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Partner {
    var id: String? = null
    var fullName: String? = null
    var partner: Partner.PartnerRef? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null or an absent partner key leaves partner null. Otherwise UserAdapter2 reads
        // the nested object's fields.
        2 -> partner = UserAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only id goes through !!, so an object without it throws NullPointerException. An object
    // missing full_name or partner still builds.
    return Partner(
      id = id!!,
      fullName = fullName,
      partner = partner,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Partner) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("full_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)

    writer.name("partner")
    UserAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
  }
}
