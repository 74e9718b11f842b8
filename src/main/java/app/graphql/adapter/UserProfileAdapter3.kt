package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery.Partner
import app.graphql.GetPartnersForLoanQuery.User
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Reads and writes a Partner object. Fields may arrive in any order, and each name maps to its
 * index in FIELD_NAMES.
 */
object UserProfileAdapter3: Adapter<Partner> {
  /**
   * The order here must match the when branches in fromJson: index 8 is "user", so inserting a
   * name shifts every later branch.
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

    // The loop ends on the first result outside 0..8. A repeated field overwrites its earlier
    // value.
    readloop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> fullName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> profileImgUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> phone = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> unformattedPhone = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> unformattedOfficePhone = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> email = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // user is either an object read by CompanyDataAdapter2 or a JSON null.
        8 -> user = Adapters.nullable(Adapters.obj(CompanyDataAdapter2)).fromJson(reader, customScalarAdapters)
        else -> break@readloop
      }
    }

    // id and guid are required: if either never appeared, !! throws NullPointerException. The
    // other fields stay null when absent.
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
   * Writes every field in the same order as FIELD_NAMES. Null values are written as explicit nulls
   * rather than skipped.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Partner) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("full_name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)

    writer.name("profile_img_url")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImgUrl)

    writer.name("phone")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)

    writer.name("unformatted_phone")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)

    writer.name("unformatted_office_phone")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedOfficePhone)

    writer.name("email")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)

    writer.name("user")
    Adapters.nullable(Adapters.obj(CompanyDataAdapter2)).toJson(writer, customScalarAdapters, value.user)
  }
}
