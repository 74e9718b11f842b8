package loan.graphql

import app.adapter.EnumValueSixAdapter
import app.hermes.Iso8601DateTimeTypes
import app.hermes.VoaIntegrationType
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@GraphQlAdaptersGenerated
public object ReportFieldsAdapter : Adapter<VoaFields> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoaFields {
    var id: String? = null
    var guid: String? = null
    var allowRefresh: Boolean? = null
    var reportIsRefreshable: Boolean? = null
    var accountReport: VoaFields.AccountReport? = null
    var reportRefreshedAt: Date? = null
    var reportReadyAt: Date? = null
    var reportReady: Boolean? = null
    var reportApproved: Boolean? = null
    var voaType: VoaIntegrationType? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> allowRefresh = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> reportIsRefreshable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // The nullable wrapper turns both an absent key and an explicit JSON null into null.
        4 -> accountReport = VoaStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Dates come from whatever adapter customScalarAdapters holds for dateTimeType, so that
        // mapping must be registered for this call to resolve.
        5 -> reportRefreshedAt =
            customScalarAdapters.responseAdapterFor(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        6 -> reportReadyAt =
            customScalarAdapters.responseAdapterFor(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        7 -> reportReady = BooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> reportApproved = BooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> voaType = EnumValueSixAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Required fields use `!!`, so a response missing id, guid, allow_refresh,
    // report_is_refreshable, report_ready or report_approved throws NullPointerException here.
    return VoaFields(
      id = id!!,
      guid = guid!!,
      allowRefresh = allowRefresh!!,
      reportIsRefreshable = reportIsRefreshable!!,
      accountReport = accountReport,
      reportRefreshedAt = reportRefreshedAt,
      reportReadyAt = reportReadyAt,
      reportReady = reportReady!!,
      reportApproved = reportApproved!!,
      voaType = voaType
    )
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: VoaFields) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    // Wire names are snake_case and differ from property names; they must match RESPONSE_NAMES.
    writer.name("allow_refresh")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowRefresh)

    writer.name("report_is_refreshable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.reportIsRefreshable)

    // Null nullable fields are written as explicit nulls, so a read-then-write turns absent keys
    // into null entries.
    writer.name("account_report")
    VoaStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.accountReport)

    writer.name("report_refreshed_at")
    customScalarAdapters.responseAdapterFor(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.reportRefreshedAt)

    writer.name("report_ready_at")
    customScalarAdapters.responseAdapterFor(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.reportReadyAt)

    writer.name("report_ready")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.reportReady)

    writer.name("report_approved")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.reportApproved)

    writer.name("voa_type")
    EnumValueSixAdapter.nullable().toJson(writer, customScalarAdapters, value.voaType)
  }

  /**
   * Each name's index must equal its `when` branch in fromJson; reordering this list without the
   * branches routes values into the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "guid",
    "allow_refresh",
    "report_is_refreshable",
    "account_report",
    "report_refreshed_at",
    "report_ready_at",
    "report_ready",
    "report_approved",
    "voa_type"
  )

  public const val SIZE: Int = 8
}
