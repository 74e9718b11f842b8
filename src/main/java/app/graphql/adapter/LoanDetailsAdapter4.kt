/*
 * Converts MimeroNetPayQuery.PayrollDetail, a flat record of seven scalar fields, to and from
 * JSON. Every field is nullable, so a missing or null key never fails parsing and simply yields
 * null. Strings, integers and doubles each use Apollo's matching nullable scalar adapter, in both
 * directions. Each JSON key sits at a fixed index in FIELD_NAMES, and fromJson dispatches on that
 * index.
 */
package app.graphql.adapter

import app.graphql.MimeroNetPayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LoanDetailsAdapter4 : Adapter<MimeroNetPayQuery.PayrollDetail> {
  /**
   * The index of each key must match the when branches below. Example: selectName returning 2
   * means "loanID" and goes to the Int branch.
   */
  private val FIELD_NAMES: List<String> = listOf("borr", "loanNo", "loanID", "loanAmt", "amount",
      "bps", "adjType")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): MimeroNetPayQuery.PayrollDetail {
    var _borr: String? = null
    var _loanNo: String? = null
    var _loanID: Int? = null
    var _loanAmt: Double? = null
    var _amount: Double? = null
    var _bps: Double? = null
    var _adjType: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _borr = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _loanNo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The JSON key is spelled loanID while the Kotlin property is loanId; the mapping happens
        // only at the constructor call and in toJson.
        2 -> _loanID = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // loanAmt, amount and bps are parsed as Double, so a JSON integer such as 250000 comes
        // back as 250000.0.
        3 -> _loanAmt = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> _amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        5 -> _bps = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> _adjType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return MimeroNetPayQuery.PayrollDetail(
      borr = _borr,
      loanNo = _loanNo,
      loanId = _loanID,
      loanAmt = _loanAmt,
      amount = _amount,
      bps = _bps,
      adjType = _adjType
    )
  }

  /**
   * All seven keys are written in FIELD_NAMES order, each one even when its value is null,
   * producing for example "bps": null.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MimeroNetPayQuery.PayrollDetail,
  ) {
    writer.name("borr")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.borr)

    writer.name("loanNo")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanNo)

    writer.name("loanID")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.loanId)

    writer.name("loanAmt")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmt)

    writer.name("amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

    writer.name("bps")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.bps)

    writer.name("adjType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.adjType)
  }
}
