/*
 * Maps GetPartnersForLoanQuery.Partner to and from JSON, covering nine keys: ids, contact strings
 * and a nested user object. fromJson fills one local per key as the keys arrive in any order, and
 * builds Partner when the reader reports no further known key. toJson writes all nine keys in list
 * order. id and guid are required strings, and the rest may be null.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery.Partner
import app.graphql.GetPartnersForLoanQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserProfileAdapter3: Adapter<Partner> {
  /**
   * The position of each name is its branch number in the when of fromJson, e.g. index 8 is user,
   * so this list and those branches must stay in step.
   */
  private val FIELD_NAMES= listOf("id", "guid", "full_name", "profile_img_url", "phone",
          "unformatted_phone", "unformatted_office_phone", "email", "user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Partner {
    var id: String? = null
    var guid: String? = null
    var fullName: String? = null
    var profileImgUrl: String? = null
    var phone: String? = null
    var unformattedPhone: String? = null
    var unformattedOfficePhone: String? = null
    var email: String? = null
    var user: User? = null

    // selectName skips unknown keys, and -1 at the end of the object exits through break@readloop.
    // A repeated key keeps its last value.
    readloop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> profileImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> unformattedOfficePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // CompanyDataAdapter2 parses the nested user. obj() opens and closes that JSON object
        // around it, and nullable() turns a JSON null into a null User.
        8 -> user = CompanyDataAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@readloop
      }
    }

    // id!! and guid!! throw NullPointerException when either key was absent, while the seven
    // nullable fields simply stay null.
    return Partner(
            id = id!!,
            guid = guid!!,
            fullName = fullName,
            profileImgUrl = profileImgUrl,
            phone = phone,
            unformattedPhone = unformattedPhone,
            unformattedOfficePhone = unformattedOfficePhone,
            email = email,
            user = user
    )
  }

  /**
   * Null fields are still written, as JSON null, so the output always carries all nine keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Partner) {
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
    CompanyDataAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
