/*
 * Converts the partner returned by UpdateLoanPartnerMutation to and from JSON. It uses the same
 * nine keys as the partner in the remove-partner mutation, but CompanyDataAdapter parses its
 * nested user type. fromJson reads keys in whatever order they arrive, remembers each in a local,
 * and requires id and guid before it constructs Partner. toJson writes the keys in the order of
 * the names list.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanPartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object UserSummaryAdapter : Adapter<UpdateLoanPartnerMutation.Partner> {
  /**
   * A position in this list is what selectName returns; for example, a "phone" key, at position 4,
   * lands in the phone branch below.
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

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanPartnerMutation.Partner {
    // id and guid are read with the non-null StringAdapter, but these locals stay nullable until
    // the loop ends because either key may be missing.
    var id: String? = null
    var guid: String? = null
    var full_name: String? = null
    var profile_img_url: String? = null
    var phone: String? = null
    var unformatted_phone: String? = null
    var unformatted_office_phone: String? = null
    var email: String? = null
    var user: UpdateLoanPartnerMutation.User? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> full_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> profile_img_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> unformatted_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> unformatted_office_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The nested user is optional: a JSON null and an absent key both leave user null.
        8 -> user = CompanyDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both identifiers must have been present; otherwise the !! throws NullPointerException and no
    // Partner is built.
    val id_ = id!!
    val guid_ = guid!!
    return UpdateLoanPartnerMutation.Partner(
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
   * Writes only name and value pairs, so whoever calls this opens and closes the object. Nullable
   * strings are written as JSON null rather than skipped.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanPartnerMutation.Partner) {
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
    CompanyDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
