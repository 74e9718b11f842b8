package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object NameAdapter : b_2<GetPartnersForLoanQuery.Company> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      GetPartnersForLoanQuery.Company {
    var _name: String? = null
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _name = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // name is required. A missing or null "name" key throws NullPointerException here.
    return GetPartnersForLoanQuery.Company(
      name = _name!!
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: GetPartnersForLoanQuery.Company
  ) {
    writer.o1("name")
    d_2.a.b(writer, customScalarAdapters, value.name)
  }

  /**
   * This is the only key, so any other field ends the read loop.
   */
  private val RESPONSE_NAMES: List<String> = listOf("name")
}
