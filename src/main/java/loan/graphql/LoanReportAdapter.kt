/*
 * Maps an order object to VOIEOrderFragment and back. fromJson reads ten fields by name in any
 * order, passing the nested report through TypenameFragmentAdapter3 and the three timestamps
 * through the Date adapter registered in customScalarAdapters, then builds the fragment once no
 * listed name is matched. toJson writes the same ten fields in list order, looking up that Date
 * adapter again for each timestamp, so the registration must exist for writing as well as reading.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import app.hermes.Iso8601DateTimeTypes

public object LoanReportAdapter : Adapter<VOIEOrderFragment> {
  /**
   * Indexes in this list are the numbers in fromJson's when branches, so the two must change
   * together.
   */
  private val FIELD_NAMES: List<String> = listOf("guid", "loanDocGuid", "isRefreshing",
      "orderType", "report", "reportApproved", "reportReady", "reportReadyAt", "reportRefreshedAt",
      "updatedAt")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VOIEOrderFragment {
    var guid: String? = null
    var loanDocGuid: String? = null
    var isRefreshing: Boolean? = null
    var orderType: String? = null
    var report: VOIEOrderFragment.Report? = null
    var reportApproved: Boolean? = null
    var reportReady: Boolean? = null
    var reportReadyAt: Date? = null
    var reportRefreshedAt: Date? = null
    var updatedAt: Date? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> loanDocGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // isRefreshing, reportApproved and reportReady use the non-null BooleanAdapter and are
        // forced with !!, so each must be present as true or false; guid, orderType and updatedAt
        // are required the same way.
        2 -> isRefreshing = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> orderType = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the report object before TypenameFragmentAdapter3 reads it, and
        // nullable() maps a JSON null straight to a null report.
        4 -> report = TypenameFragmentAdapter3.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        5 -> reportApproved = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> reportReady = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Date values come from the adapter registered in customScalarAdapters for
        // Iso8601DateTimeTypes.dateTimeType, so that registration must exist before parsing.
        7 -> reportReadyAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType)
            .nullable().fromJson(reader, customScalarAdapters)
        // Like reportReadyAt, this timestamp is optional: nullable() returns null for a JSON null
        // before the registered Date adapter is consulted.
        8 -> reportRefreshedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType)
            .nullable().fromJson(reader, customScalarAdapters)
        // updatedAt is required, so the Date adapter is used without nullable() and the value is
        // forced with !! when the fragment is built.
        9 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType)
            .fromJson(reader, customScalarAdapters)
        else -> return VOIEOrderFragment(
          guid = guid!!,
          loanDocGuid = loanDocGuid,
          isRefreshing = isRefreshing!!,
          orderType = orderType!!,
          report = report,
          reportApproved = reportApproved!!,
          reportReady = reportReady!!,
          reportReadyAt = reportReadyAt,
          reportRefreshedAt = reportRefreshedAt,
          updatedAt = updatedAt!!
        )
      }
    }
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VOIEOrderFragment,
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("loanDocGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanDocGuid)
    writer.name("isRefreshing")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isRefreshing)
    writer.name("orderType")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderType)
    writer.name("report")
    TypenameFragmentAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.report)
    writer.name("reportApproved")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.reportApproved)
    writer.name("reportReady")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.reportReady)
    writer.name("reportReadyAt")
    // reportReadyAt and reportRefreshedAt are wrapped in nullable(), so a null Date is written as
    // JSON null instead of reaching the registered adapter.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
        .toJson(writer, customScalarAdapters, value.reportReadyAt)
    writer.name("reportRefreshedAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
        .toJson(writer, customScalarAdapters, value.reportRefreshedAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer,
        customScalarAdapters, value.updatedAt)
  }
}
