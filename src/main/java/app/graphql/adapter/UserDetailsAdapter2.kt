/*
 * Maps a loan partner in RemoveLoanPartnerFromLoanMutation between JSON and the Partner class: two
 * required string identifiers, six optional strings and an optional user object that
 * CompanyWrapperAdapter handles. fromJson scans the keys of the object once, storing each value it
 * recognises in a local, then checks the two required ones and builds Partner. toJson writes all
 * nine keys in the order of the list, null values included, and leaves the surrounding braces to
 * the caller.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerFromLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object UserDetailsAdapter2 : Adapter<RemoveLoanPartnerFromLoanMutation.Partner> {
  /**
   * Each index here is a branch number in the when of fromJson; for example, "email" is index 7.
   * Adding a field means adding both a name and a branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "guid",
    "full_name",
    "profile_img_url",
    "phone",
    "unformatted_phone",
    "unformatted_office_phone",
    "email",
    "user"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanPartnerFromLoanMutation.Partner {
    // All locals start as null so that absent keys can be told apart, but only id and guid are
    // checked afterwards.
    var id: String? = null
    var guid: String? = null
    var full_name: String? = null
    var profile_img_url: String? = null
    var phone: String? = null
    var unformatted_phone: String? = null
    var unformatted_office_phone: String? = null
    var email: String? = null
    var user: RemoveLoanPartnerFromLoanMutation.User? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If a key occurs twice, the later value overwrites the earlier one in its local.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> full_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> profile_img_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> unformatted_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> unformatted_office_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> user = CompanyWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A partner without id or guid fails here with NullPointerException, while optional fields
    // such as email simply stay null.
    val id_ = id!!
    val guid_ = guid!!
    return RemoveLoanPartnerFromLoanMutation.Partner(
      id = id_,
      guid = guid_,
      full_name = full_name,
      profile_img_url = profile_img_url,
      phone = phone,
      unformatted_phone = unformatted_phone,
      unformatted_office_phone = unformatted_office_phone,
      email = email,
      user = user
    )
  }

  /**
   * Nullable fields are still written, as JSON null, so the output always has the same nine keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanPartnerFromLoanMutation.Partner) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("full_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)

    writer.name("profile_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profile_img_url)

    writer.name("phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)

    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)

    writer.name("unformatted_office_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_office_phone)

    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)

    writer.name("user")
    CompanyWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
