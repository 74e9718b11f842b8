package app.graphql.adapter

import app.graphql.MimeroHeldQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Both balances are nullable, so absent keys give null rather than an error.
 */
internal object BalanceAdapter : b_2<MimeroHeldQuery.HeldBalanceSummary> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      MimeroHeldQuery.HeldBalanceSummary {
    var _totalBalance: Double? = null
    var _previousBalance: Double? = null
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Both fields use d_2.j here and in b. Changing one side alone breaks the round trip.
        0 -> _totalBalance = d_2.j.a(reader, customScalarAdapters)
        1 -> _previousBalance = d_2.j.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return MimeroHeldQuery.HeldBalanceSummary(
      totalBalance = _totalBalance,
      previousBalance = _previousBalance
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: MimeroHeldQuery.HeldBalanceSummary
  ) {
    writer.o1("totalBalance")
    d_2.j.b(writer, customScalarAdapters, value.totalBalance)
    writer.o1("previousBalance")
    d_2.j.b(writer, customScalarAdapters, value.previousBalance)
  }

  private val RESPONSE_NAMES: List<String> = listOf("totalBalance", "previousBalance")
}
