package app.graphql.adapter

import app.graphql.GetDefaultPartnerQuery
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.UserProfileAdapter4
import m6.f_2
import m6.g_2

/** Reads and writes [GetDefaultPartnerQuery.GetDefaultPartnerPartner] together with its fragment fields. */
public object TypedFragmentWithDataAdapter: b_2<GetDefaultPartnerQuery.GetDefaultPartnerPartner>
    {
  /**
   * The loop only picks up __typename. The partner fragment fields are left for
   * UserProfileAdapter4, which reads the same object a second time.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun a(reader: f_2, customScalarAdapters: p_2):
      GetDefaultPartnerQuery.GetDefaultPartnerPartner {
    // Stays null if __typename never appears, and the assertion below then throws
    // NullPointerException.
    var __typename: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.Y0()
    val partnerFragment = UserProfileAdapter4.a(reader, customScalarAdapters)

    return GetDefaultPartnerQuery.GetDefaultPartnerPartner(
      __typename = __typename!!,
      partnerFragment = partnerFragment
    )
  }

  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: GetDefaultPartnerQuery.GetDefaultPartnerPartner
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    UserProfileAdapter4.b(writer, customScalarAdapters, value.partnerFragment)
  }
}
