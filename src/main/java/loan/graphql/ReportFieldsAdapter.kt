/*
 * Converts a verification report between JSON and VoaFields. fromJson walks the object once,
 * matching each name to its index in RESPONSE_NAMES and decoding the value with that field's
 * adapter. It uses built-in adapters for strings and booleans, VoaStatusAdapter for the nested
 * account report, the date-time custom scalar adapter from customScalarAdapters for the two
 * timestamps, and VoaIntegrationTypeAdapter for voa_type. toJson writes the same ten names in the
 * same order. The branch indices, the list and the toJson names must stay aligned whenever a field
 * is added.
 */
package loan.graphql

import app.adapter.VoaIntegrationTypeAdapter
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
    // Indices 0 to 9 follow RESPONSE_NAMES; reordering that list without renumbering these
    // branches would decode values into the wrong variables.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> allowRefresh = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> reportIsRefreshable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> accountReport = VoaStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Dates are decoded by whatever adapter customScalarAdapters has registered for
        // Iso8601DateTimeTypes.dateTimeType, so that registration decides the timestamp format.
        // nullable() turns a JSON null into null.
        5 -> reportRefreshedAt =
            customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        6 -> reportReadyAt =
            customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        7 -> reportReady = BooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> reportApproved = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // The voa_type value goes through VoaIntegrationTypeAdapter, and nullable() lets a JSON
        // null through as null.
        9 -> voaType = VoaIntegrationTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Six fields are required: if id, guid, allow_refresh, report_is_refreshable, report_ready or
    // report_approved was missing, its !! throws a NullPointerException. The other four may be
    // absent, in which case they stay null.
    return VoaFields(
      id = id!!,
      guid = guid!!,
      allow_refresh = allowRefresh!!,
      report_is_refreshable = reportIsRefreshable!!,
      account_report = accountReport,
      report_refreshed_at = reportRefreshedAt,
      report_ready_at = reportReadyAt,
      report_ready = reportReady!!,
      report_approved = reportApproved!!,
      voa_type = voaType
    )
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: VoaFields) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("allow_refresh")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_refresh)

    writer.name("report_is_refreshable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.report_is_refreshable)

    writer.name("account_report")
    // obj() writes the account report as a nested object, and nullable() writes null when there is
    // none.
    VoaStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.account_report)

    writer.name("report_refreshed_at")
    // Uses the same registered date-time adapter as fromJson, so written timestamps take the
    // format that fromJson reads back.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.report_refreshed_at)

    writer.name("report_ready_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.report_ready_at)

    writer.name("report_ready")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.report_ready)

    writer.name("report_approved")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.report_approved)

    writer.name("voa_type")
    VoaIntegrationTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.voa_type)
  }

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
