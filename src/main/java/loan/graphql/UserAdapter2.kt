/*
 * Converts a partner reference object to and from LoanAgent.PartnerRef, mapping snake_case JSON
 * names such as full_name to camelCase properties. id and guid are required strings, the six
 * contact fields are nullable strings, and user is a nested object handled by CompanyAdapter.
 * fromJson gathers values in locals before building the result. toJson writes all nine names in
 * RESPONSE_NAMES order.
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

internal object UserAdapter2 : Adapter<LoanAgent.PartnerRef> {
  /**
   * Positions in this list are the branch numbers in fromJson, and the JSON keys differ from the
   * property names, so both must change together.
   */
  private val RESPONSE_NAMES = listOf("id", "guid", "full_name", "profile_img_url", "phone", "unformatted_phone", "unformatted_office_phone", "email", "user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAgent.PartnerRef {
    var id: String? = null
    var guid: String? = null
    var fullName: String? = null
    var profileImgUrl: String? = null
    var phone: String? = null
    var unformattedPhone: String? = null
    var unformattedOfficePhone: String? = null
    var email: String? = null
    var user: LoanAgent.User? = null

    // Fields may arrive in any order, and a name that appears twice keeps the value read last.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> profileImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> unformattedOfficePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads user as a nested JSON object through CompanyAdapter, and nullable() turns a
        // JSON null into a null user.
        8 -> user = CompanyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing id or guid makes the !! throw NullPointerException, so no PartnerRef is built
    // without them.
    return LoanAgent.PartnerRef(
      id = id!!,
      guid = guid!!,
      fullName = fullName,
      profileImgUrl = profileImgUrl,
      phone = phone,
      unformattedPhone = unformattedPhone,
      unformattedOfficePhone = unformattedOfficePhone,
      email = email,
      user = user,
    )
  }

  /**
   * Writes names and values only, so the caller must already have opened the enclosing object.
   * Nulls among the optional fields are written out as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAgent.PartnerRef) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("full_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
    writer.name("profile_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImgUrl)
    writer.name("phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
    writer.name("unformatted_office_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedOfficePhone)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("user")
    CompanyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
