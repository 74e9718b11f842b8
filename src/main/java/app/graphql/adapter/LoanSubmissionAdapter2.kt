/*
 * Converts the UserLoanApp object of AppUsersQuery between JSON and its Kotlin class. fromJson
 * collects nine snake_case keys in any order into local variables and then builds the object.
 * guid, total_phases and phases_complete are required. toJson writes every key back in a fixed
 * order, including null ones. The three timestamps use the Date adapter that CustomScalarAdapters
 * holds for Iso8601DateTimeTypes.dateTimeType, so that adapter controls both parsing and
 * formatting.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery
import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date

/**
 * class: UserLoanApp
 */
object LoanSubmissionAdapter2 : Adapter<AppUsersQuery.UserLoanApp> {
  /**
   * A key's position in this list is its branch number in fromJson, so a new key must be appended
   * with a matching when branch; reordering would shift every branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "guid",
    "loan_id",
    "submitted",
    "submitted_at",
    "created_at",
    "created_at_index",
    "updated_at",
    "total_phases",
    "phases_complete",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AppUsersQuery.UserLoanApp {
    // Every field starts null, so a key missing from the JSON stays null.
    var guid: String? = null
    var loanId: String? = null
    var submitted: Boolean? = null
    var submittedAt: Date? = null
    var createdAt: Date? = null
    var createdAtIndex: Int? = null
    var updatedAt: Date? = null
    var totalPhases: Int? = null
    var phasesComplete: Int? = null
    // selectName returns the position of the next known key, and any other result ends the loop. A
    // key seen twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> loanId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> submitted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null become a null Date without reaching the custom Date adapter.
        3 -> submittedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        4 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        5 -> createdAtIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        7 -> totalPhases = IntAdapter.fromJson(reader, customScalarAdapters)
        8 -> phasesComplete = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If guid, total_phases or phases_complete never appeared, the !! here throws
    // NullPointerException, so an incomplete response fails rather than yielding a partly filled
    // object.
    return AppUsersQuery.UserLoanApp(
        guid = guid!!,
        loanId = loanId,
        submitted = submitted,
        submittedAt = submittedAt,
        createdAt = createdAt,
        createdAtIndex = createdAtIndex,
        updatedAt = updatedAt,
        totalPhases = totalPhases!!,
        phasesComplete = phasesComplete!!
    )
  }

  /**
   * Writes the pairs into an object the caller has already opened, and writes nullable fields as
   * JSON null rather than leaving them out.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppUsersQuery.UserLoanApp,
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("loan_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanId)
    writer.name("submitted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted)
    writer.name("submitted_at")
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
