package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object GuidAdapter3 : b_2<LoanQuery.OnLoan> {
  private val RESPONSE_NAMES = listOf("guid")

  /**
   * Reads fields until X0 returns an index outside RESPONSE_NAMES. If "guid" is missing, the !!
   * below throws NullPointerException.
   */
  override fun a(reader: f_2, customScalarAdapters: p_2): LoanQuery.OnLoan {
    var guid: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> guid = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanQuery.OnLoan(
      guid = guid!!,
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: LoanQuery.OnLoan) {
    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)
  }
}
