package loan.graphql

import app.adapter.EnumValueSixAdapter
import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.hermes.Iso8601DateTimeTypes
import app.hermes.VoaIntegrationType
import app.json.JsonReader
import app.json.JsonWriter
import java.util.Date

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
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> allowRefresh = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> reportIsRefreshable = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        // The nullable wrapper turns both an absent key and an explicit JSON null into null.
        4 -> accountReport = Adapters.nullable(Adapters.obj(VoaStatusAdapter)).fromJson(reader, customScalarAdapters)
        // Dates come from whatever adapter customScalarAdapters holds for dateTimeType, so that
        // mapping must be registered for this call to resolve.
        5 -> reportRefreshedAt =
            Adapters.nullable(customScalarAdapters.adapterFor(Iso8601DateTimeTypes.dateTimeType)).fromJson(reader, customScalarAdapters)
        6 -> reportReadyAt =
            Adapters.nullable(customScalarAdapters.adapterFor(Iso8601DateTimeTypes.dateTimeType)).fromJson(reader, customScalarAdapters)
        7 -> reportReady = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> reportApproved = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> voaType = Adapters.nullable(EnumValueSixAdapter).fromJson(reader, customScalarAdapters)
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
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    // Wire names are snake_case and differ from property names; they must match RESPONSE_NAMES.
    writer.name("allow_refresh")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.allowRefresh)

    writer.name("report_is_refreshable")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.reportIsRefreshable)

    // Null nullable fields are written as explicit nulls, so a read-then-write turns absent keys
    // into null entries.
    writer.name("account_report")
    Adapters.nullable(Adapters.obj(VoaStatusAdapter)).toJson(writer, customScalarAdapters, value.accountReport)

    writer.name("report_refreshed_at")
    Adapters.nullable(customScalarAdapters.adapterFor(Iso8601DateTimeTypes.dateTimeType)).toJson(writer, customScalarAdapters, value.reportRefreshedAt)

    writer.name("report_ready_at")
    Adapters.nullable(customScalarAdapters.adapterFor(Iso8601DateTimeTypes.dateTimeType)).toJson(writer, customScalarAdapters, value.reportReadyAt)

    writer.name("report_ready")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.reportReady)

    writer.name("report_approved")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.reportApproved)

    writer.name("voa_type")
    Adapters.nullable(EnumValueSixAdapter).toJson(writer, customScalarAdapters, value.voaType)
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
