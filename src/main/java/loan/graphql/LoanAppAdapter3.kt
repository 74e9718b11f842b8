/*
 * Converts one loan application record between JSON and UserLoanAppsQuery.UserLoanApp, which here
 * is an alias of LoanAppUserFragment. fromJson reads up to nine fields in any order, decodes the
 * three timestamps with the custom scalar adapter registered for
 * Iso8601DateTimeTypes.dateTimeType, and then builds the record. toJson writes the same nine names
 * in list order with matching adapters.
 */
package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.LoanAppUserFragment as UserLoanAppsQuery
import com.apollographql.apollo3.api.nullable

public object UserLoanAppAdapter : Adapter<UserLoanAppsQuery.UserLoanApp> {
  /**
   * Each name's position is its branch number in fromJson's when, so inserting a field means
   * renumbering every branch that follows it.
   */
  private val RESPONSE_FIELDS: List<String> = listOf("guid",
      "loan_id",
      "submitted",
      "submitted_at",
      "created_at",
      "created_at_index",
      "updated_at",
      "total_phases",
      "phases_complete")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserLoanAppsQuery.UserLoanApp {
    var _guid: String? = null
    var _loan_id: String? = null
    var _submitted: Boolean? = null
    // The three timestamps are kept as Any? here and cast back to Date? when the record is built.
    var _submitted_at: kotlin.Any? = null
    var _created_at: kotlin.Any? = null
    var _created_at_index: Int? = null
    var _updated_at: kotlin.Any? = null
    var _total_phases: Int? = null
    var _phases_complete: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _loan_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _submitted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // responseAdapterFor fetches the Date adapter registered for the dateTime scalar.
        // nullable() turns a JSON null into null without calling that adapter.
        3 -> _submitted_at =
            customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        4 -> _created_at =
            customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        5 -> _created_at_index = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> _updated_at =
            customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        // IntAdapter reads a non-null int, so total_phases and phases_complete cannot be JSON
        // null, unlike created_at_index above.
        7 -> _total_phases = IntAdapter.fromJson(reader, customScalarAdapters)
        8 -> _phases_complete = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only guid, totalPhases and phasesComplete use !!, so a record missing any of them throws
    // NullPointerException. For example, a record with just guid, total_phases 3 and
    // phases_complete 1 yields null loanId, null submitted and null dates.
    return UserLoanAppsQuery.UserLoanApp(
      guid = _guid!!,
      loanId = _loan_id,
      submitted = _submitted,
      submittedAt = _submitted_at as Date?,
      createdAt = _created_at as Date?,
      createdAtIndex = _created_at_index,
      updatedAt = _updated_at as Date?,
      totalPhases = _total_phases!!,
      phasesComplete = _phases_complete!!
    )
  }

  override public fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserLoanAppsQuery.UserLoanApp,
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("loan_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanId)
    writer.name("submitted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted)
    writer.name("submitted_at")
    // Dates are written through the same registered adapter that fromJson uses, so one adapter
    // defines the format both ways.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.submittedAt)
    writer.name("created_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("created_at_index")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.createdAtIndex)
    writer.name("updated_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("total_phases")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalPhases)
    writer.name("phases_complete")
    IntAdapter.toJson(writer, customScalarAdapters, value.phasesComplete)
  }
}
