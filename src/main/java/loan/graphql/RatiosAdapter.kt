/*
 * Converts an analysis object of eight optional numeric fields to and from
 * AusFindingsType.Analysis. fromJson fills each field from its key, accepts the keys in any order
 * and leaves missing ones null. toJson writes all eight keys back in RESPONSE_NAMES order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RatiosAdapter : Adapter<AusFindingsType.Analysis> {
  /**
   * The branch numbers in fromJson follow these positions. Reordering this list without renumbering the
   * branches would put values into the wrong fields.
   */
  private val RESPONSE_NAMES = listOf("ltv", "cltv", "payment_shock", "housing_expense_ratio",
      "total_expense_ratio", "shortage", "reserve_months", "net_cash_back")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): AusFindingsType.Analysis  {
    // Three fields are integers (ltv, cltv, reserve_months) and five are doubles. The adapter
    // chosen for each branch and in toJson must match these types.
    var _ltv:Int? = null
    var _cltv:Int? = null
    var _paymentShock:Double? = null
    var _housingExpenseRatio:Double? = null
    var _totalExpenseRatio:Double? = null
    var _shortage:Double? = null
    var _reserveMonths:Int? = null
    var _netCashBack:Double? = null

    while (true) {
      // Each branch number is the key's index in RESPONSE_NAMES. For example,
      // housing_expense_ratio is index 3, so it goes to branch 3 and fills _housingExpenseRatio.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _ltv = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          
        }
        1 -> {
          _cltv = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          
        }
        2 -> {
          _paymentShock = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          
        }
        3 -> {
          _housingExpenseRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          
        }
        4 -> {
          _totalExpenseRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          
        }
        5 -> {
          _shortage = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          
        }
        6 -> {
          _reserveMonths = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          
        }
        7 -> {
          _netCashBack = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    // No field is required, so nothing here throws for absent keys. For example, {"ltv": 80,
    // "shortage": 1200.5} yields ltv = 80, shortage = 1200.5 and null for the other six fields.
    return AusFindingsType.Analysis(
      ltv = _ltv,
      cltv = _cltv,
      payment_shock = _paymentShock,
      housing_expense_ratio = _housingExpenseRatio,
      total_expense_ratio = _totalExpenseRatio,
      shortage = _shortage,
      reserve_months = _reserveMonths,
      net_cash_back = _netCashBack
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusFindingsType.Analysis
  ) {
    // Every key is written even when its value is null, which produces a JSON null, so the written
    // object always has all eight keys. fromJson reads those nulls back as null.
    writer.name("ltv")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.ltv)
    writer.name("cltv")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.cltv)
    writer.name("payment_shock")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.payment_shock)
    writer.name("housing_expense_ratio")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.housing_expense_ratio)
    writer.name("total_expense_ratio")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total_expense_ratio)
    writer.name("shortage")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.shortage)
    writer.name("reserve_months")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.reserve_months)
    writer.name("net_cash_back")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.net_cash_back)
  }
}
