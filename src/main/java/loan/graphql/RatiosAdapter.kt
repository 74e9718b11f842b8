package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * All eight fields are nullable. A response missing any of them still builds an Analysis, with
 * that field left null.
 */
object RatiosAdapter : b_2<AusFindingsType.Analysis> {
  /**
   * The branch numbers in a() follow these positions. Reordering this list without renumbering the
   * branches would put values into the wrong fields.
   */
  private val RESPONSE_NAMES = listOf("ltv", "cltv", "payment_shock", "housing_expense_ratio",
      "total_expense_ratio", "shortage", "reserve_months", "net_cash_back")

  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): AusFindingsType.Analysis  {
    var _ltv:Int? = null
    var _cltv:Int? = null
    var _paymentShock:Double? = null
    var _housingExpenseRatio:Double? = null
    var _totalExpenseRatio:Double? = null
    var _shortage:Double? = null
    var _reserveMonths:Int? = null
    var _netCashBack:Double? = null

    // Any result other than 0 to 7 ends the loop. Fields never matched keep their null start
    // value.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          _ltv = d_2.k.a(reader, customScalarAdapters)
          
        }
        1 -> {
          _cltv = d_2.k.a(reader, customScalarAdapters)
          
        }
        2 -> {
          _paymentShock = d_2.j.a(reader, customScalarAdapters)
          
        }
        3 -> {
          _housingExpenseRatio = d_2.j.a(reader, customScalarAdapters)
          
        }
        4 -> {
          _totalExpenseRatio = d_2.j.a(reader, customScalarAdapters)
          
        }
        5 -> {
          _shortage = d_2.j.a(reader, customScalarAdapters)
          
        }
        6 -> {
          _reserveMonths = d_2.k.a(reader, customScalarAdapters)
          
        }
        7 -> {
          _netCashBack = d_2.j.a(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    return AusFindingsType.Analysis(
      ltv = _ltv,
      cltv = _cltv,
      paymentShock = _paymentShock,
      housingExpenseRatio = _housingExpenseRatio,
      totalExpenseRatio = _totalExpenseRatio,
      shortage = _shortage,
      reserveMonths = _reserveMonths,
      netCashBack = _netCashBack
    )
  }

  /**
   * Every one of the eight names is written, in list order, even when its value is null.
   */
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: AusFindingsType.Analysis
  ) {
    writer.o1("ltv")
    d_2.k.b(writer, customScalarAdapters, value.ltv)
    writer.o1("cltv")
    d_2.k.b(writer, customScalarAdapters, value.cltv)
    writer.o1("payment_shock")
    d_2.j.b(writer, customScalarAdapters, value.paymentShock)
    writer.o1("housing_expense_ratio")
    d_2.j.b(writer, customScalarAdapters, value.housingExpenseRatio)
    writer.o1("total_expense_ratio")
    d_2.j.b(writer, customScalarAdapters, value.totalExpenseRatio)
    writer.o1("shortage")
    d_2.j.b(writer, customScalarAdapters, value.shortage)
    writer.o1("reserve_months")
    d_2.k.b(writer, customScalarAdapters, value.reserveMonths)
    writer.o1("net_cash_back")
    d_2.j.b(writer, customScalarAdapters, value.netCashBack)
  }
}
