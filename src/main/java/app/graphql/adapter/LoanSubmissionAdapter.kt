/*
 * Maps GetRecentContactsQuery.UserLoanApp between JSON and its Kotlin form in both directions.
 * fromJson stores each field in a local by name, in whatever order the keys arrive, and builds the
 * object once the reader has no more known names. toJson writes all eight keys back in a fixed
 * order. guid, total_phases and phases_complete are required, and the rest may be null or missing.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery.UserLoanApp
import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

/**
 * Reads and writes a UserLoanApp. The three date fields go through whatever adapter
 * customScalarAdapters registers for Iso8601DateTimeTypes.dateTimeType.
 */
object LoanSubmissionAdapter : Adapter<UserLoanApp> {
  /**
   * The position of each name in this list is the index matched by the when branches in fromJson,
   * so reordering or inserting a name means renumbering those branches too.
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

    // selectName returns the index of the next known key, skips unknown ones, and returns -1 at
    // the end of the object, which ends the loop. For example,
    // {"total_phases":4,"guid":"g","phases_complete":2} fills three locals and leaves the five
    // nullable ones null.
    readloop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> submitted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The date adapter is looked up from customScalarAdapters on every read, and nullable()
        // turns a JSON null into a null Date so the null never reaches the registered adapter.
        2 -> submittedAt = customScalarAdapters.responseAdapterFor<java.util.Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        3 -> createdAt = customScalarAdapters.responseAdapterFor<java.util.Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        4 -> createdAtIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> updatedAt = customScalarAdapters.responseAdapterFor<java.util.Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        6 -> totalPhases = IntAdapter.fromJson(reader, customScalarAdapters)
        7 -> phasesComplete = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@readloop
      }
    }

    // The !! on guid, totalPhases and phasesComplete throws NullPointerException when the response
    // lacked that key, so no UserLoanApp is built with those fields unset.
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
   * Every key is written even when its value is null, so a round trip through fromJson and toJson
   * keeps nulls as explicit JSON nulls instead of dropping them.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLoanApp) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("submitted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted)

    writer.name("submitted_at")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.submittedAt)

    writer.name("created_at")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.createdAt)

    writer.name("created_at_index")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.createdAtIndex)

    writer.name("updated_at")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.updatedAt)

    writer.name("total_phases")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalPhases)

    writer.name("phases_complete")
    IntAdapter.toJson(writer, customScalarAdapters, value.phasesComplete)
  }
}
