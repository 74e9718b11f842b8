package app.graphql.adapter

import app.graphql.GetCreditStatusQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object CreditCheckAdapter : b_2<GetCreditStatusQuery.CreditTypes> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      GetCreditStatusQuery.CreditTypes {
    var _softCreditCheck: Boolean? = null
    var _hardCreditCheck: Boolean? = null
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _softCreditCheck = d_2.f.a(reader, customScalarAdapters)
        1 -> _hardCreditCheck = d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both flags are required. A missing or null value for either key makes !! throw
    // NullPointerException and fails the whole read.
    return GetCreditStatusQuery.CreditTypes(
      softCreditCheck = _softCreditCheck!!,
      hardCreditCheck = _hardCreditCheck!!
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: GetCreditStatusQuery.CreditTypes
  ) {
    writer.o1("softCreditCheck")
    d_2.f.b(writer, customScalarAdapters, value.softCreditCheck)
    writer.o1("hardCreditCheck")
    d_2.f.b(writer, customScalarAdapters, value.hardCreditCheck)
  }

  /**
   * Position 0 sets softCreditCheck and 1 sets hardCreditCheck. Swapping these entries would
   * silently swap the flags.
   */
  private val RESPONSE_NAMES: List<String> = listOf("softCreditCheck", "hardCreditCheck")
}
