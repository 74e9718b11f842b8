package app.graphql.adapter

import app.graphql.GetRecentContactsQuery.UserLoanApp
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.hermes.Iso8601DateTimeTypes
import java.util.Date

/**
 * Reads and writes a UserLoanApp. The three date fields go through whatever adapter
 * customScalarAdapters registers for Iso8601DateTimeTypes.DateTime.
 */
object LoanSubmissionAdapter : Adapter<UserLoanApp> {
  /**
   * A name's position in this list is its branch number in fromJson, so keep both in step.
   */
  private val FIELD_NAMES = listOf("guid", "submitted", "submitted_at", "created_at", "created_at_index", "updated_at", "total_phases", "phases_complete")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoanApp {
    var guid: String? = null
    var submitted: Boolean? = null
    var submittedAt: Date? = null
    var createdAt: Date? = null
    var createdAtIndex: Int? = null
    var updatedAt: Date? = null
    var totalPhases: Int? = null
    var phasesComplete: Int? = null

    readloop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> submitted = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The registered DateTime adapter is wrapped in nullable, so a JSON null yields null
        // without reaching it.
        2 -> submittedAt = Adapters.nullable(customScalarAdapters.adapterFor(Iso8601DateTimeTypes.DateTime)).fromJson(reader, customScalarAdapters)
        3 -> createdAt = Adapters.nullable(customScalarAdapters.adapterFor(Iso8601DateTimeTypes.DateTime)).fromJson(reader, customScalarAdapters)
        4 -> createdAtIndex = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> updatedAt = Adapters.nullable(customScalarAdapters.adapterFor(Iso8601DateTimeTypes.DateTime)).fromJson(reader, customScalarAdapters)
        // total_phases and phases_complete use the non-null IntAdapter, unlike created_at_index.
        6 -> totalPhases = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        7 -> phasesComplete = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@readloop
      }
    }

    // guid, totalPhases and phasesComplete must have appeared; a missing one makes !! throw
    // NullPointerException. Nothing here checks that phasesComplete is at most totalPhases.
    return UserLoanApp(
            guid = guid!!,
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
   * Output order matches FIELD_NAMES, and nulls are written explicitly.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLoanApp) {
    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("submitted")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted)

    writer.name("submitted_at")
    Adapters.nullable(customScalarAdapters.adapterFor(Iso8601DateTimeTypes.DateTime)).toJson(writer, customScalarAdapters, value.submittedAt)

    writer.name("created_at")
    Adapters.nullable(customScalarAdapters.adapterFor(Iso8601DateTimeTypes.DateTime)).toJson(writer, customScalarAdapters, value.createdAt)

    writer.name("created_at_index")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.createdAtIndex)

    writer.name("updated_at")
    Adapters.nullable(customScalarAdapters.adapterFor(Iso8601DateTimeTypes.DateTime)).toJson(writer, customScalarAdapters, value.updatedAt)

    writer.name("total_phases")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.totalPhases)

    writer.name("phases_complete")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.phasesComplete)
  }
}
