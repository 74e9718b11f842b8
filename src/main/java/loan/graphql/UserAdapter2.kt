package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object UserAdapter2 : b_2<PartnerQuery.Partner> {
  /**
   * Positions here match the when branches below. "user" at index 8 is read through
   * CompanyAdapter, not the adapters used for the strings.
   */
  private val RESPONSE_NAMES = listOf("id", "guid", "full_name", "profile_img_url", "phone", "unformatted_phone", "unformatted_office_phone", "email", "user")

  override fun a(reader: f_2, customScalarAdapters: p_2): PartnerQuery.Partner {
    var id: String? = null
    var guid: String? = null
    var fullName: String? = null
    var profileImgUrl: String? = null
    var phone: String? = null
    var unformattedPhone: String? = null
    var unformattedOfficePhone: String? = null
    var email: String? = null
    var user: PartnerQuery.User? = null

    // Each recognised field overwrites its variable, so a duplicate keeps the last value. The loop
    // stops at the first index outside 0..8.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> id = d_2.a.a(reader, customScalarAdapters)
        1 -> guid = d_2.a.a(reader, customScalarAdapters)
        2 -> fullName = d_2.i.a(reader, customScalarAdapters)
        3 -> profileImgUrl = d_2.i.a(reader, customScalarAdapters)
        4 -> phone = d_2.i.a(reader, customScalarAdapters)
        5 -> unformattedPhone = d_2.i.a(reader, customScalarAdapters)
        6 -> unformattedOfficePhone = d_2.i.a(reader, customScalarAdapters)
        7 -> email = d_2.i.a(reader, customScalarAdapters)
        8 -> user = d_2.b(d_2.d(CompanyAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only id and guid are required, and a response lacking either throws NullPointerException
    // here. The rest, including user, may stay null.
    return PartnerQuery.Partner(
      id = id!!,
      guid = guid!!,
      full_name = fullName,
      profile_img_url = profileImgUrl,
      phone = phone,
      unformatted_phone = unformattedPhone,
      unformatted_office_phone = unformattedOfficePhone,
      email = email,
      user = user,
    )
  }

  /**
   * Writes all nine fields in list order, including null ones. user goes through the same
   * CompanyAdapter chain used when reading.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: PartnerQuery.Partner) {
    writer.o1("id")
    d_2.a.b(writer, customScalarAdapters, value.id)
    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)
    writer.o1("full_name")
    d_2.i.b(writer, customScalarAdapters, value.full_name)
    writer.o1("profile_img_url")
    d_2.i.b(writer, customScalarAdapters, value.profile_img_url)
    writer.o1("phone")
    d_2.i.b(writer, customScalarAdapters, value.phone)
    writer.o1("unformatted_phone")
    d_2.i.b(writer, customScalarAdapters, value.unformatted_phone)
    writer.o1("unformatted_office_phone")
    d_2.i.b(writer, customScalarAdapters, value.unformatted_office_phone)
    writer.o1("email")
    d_2.i.b(writer, customScalarAdapters, value.email)
    writer.o1("user")
    d_2.b(d_2.d(CompanyAdapter)).b(writer, customScalarAdapters, value.user)
  }
}
