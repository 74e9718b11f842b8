/*
 * Converts LoanDocFolderFragment to and from JSON. fromJson gathers the fields of an already
 * opened object into nullable locals, in whatever order the keys arrive, and then builds the
 * fragment. toJson writes the same seven keys back in a fixed order. Only guid is required. The
 * loan_docs entries are delegated to PaginatedLoanSnapshotDataAdapter through obj(true), which
 * opens, buffers and closes each entry's object around that adapter.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.graphql.LoanDocFolderFragment.LoanDoc as PaginatedLoanSnapshotData

object BorrowerProgressAdapter : Adapter<loan.graphql.LoanDocFolderFragment> {
  /**
   * selectName returns a position in this list, and the when in fromJson branches on those
   * positions, so inserting a key means renumbering the branches.
   */
  private val FIELD_NAMES = listOf(
    "guid",
      "name",
      "status",
      "status_message",
      "borrower_complete_count",
      "borrower_marked_completed_at",
      "loan_docs"
  )

  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
  ): loan.graphql.LoanDocFolderFragment {
    var _guid: kotlin.String? = null
    var _name: kotlin.String? = null
    var _status: kotlin.String? = null
    var _statusMessage: kotlin.String? = null
    var _borrowerCompleteCount: kotlin.Int? = null
    var _borrowerMarkedCompletedAt: java.util.Date? = null
    var _mivoVio: kotlin.collections.List<PaginatedLoanSnapshotData?>? = null
    // Each recognised key overwrites its local, so a repeated key keeps its last value. The else
    // branch ends the loop once selectName reports no further listed name. For
    // {"guid":"g1","status":null}, the result has guid "g1" and every other field null.
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _statusMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _borrowerCompleteCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // Reading this key depends on a Date adapter being registered in customScalarAdapters for
        // dateTimeType.
        5 -> _borrowerMarkedCompletedAt = customScalarAdapters.responseAdapterFor<java.util.Date>(app.hermes.Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        // Nullable at two levels: the list itself and each entry may be null, so readers of
        // mivoVio must handle null elements.
        6 -> _mivoVio = PaginatedLoanSnapshotDataAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! throws a NullPointerException when no guid key was read, since _guid then still holds
    // its initial null.
    return loan.graphql.LoanDocFolderFragment(
      guid = _guid!!,
      name = _name,
      status = _status,
      status_message = _statusMessage,
      borrower_complete_count = _borrowerCompleteCount,
      borrower_marked_completed_at = _borrowerMarkedCompletedAt,
      mivoVio = _mivoVio
    )
  }

  /**
   * Null optionals are written as JSON null rather than skipped, and the enclosing braces are left
   * to the caller.
   */
  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: loan.graphql.LoanDocFolderFragment
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("status_message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status_message)
    writer.name("borrower_complete_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.borrower_complete_count)
    writer.name("borrower_marked_completed_at")
    customScalarAdapters.responseAdapterFor<java.util.Date>(app.hermes.Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.borrower_marked_completed_at)
    writer.name("loan_docs")
    // The property mivoVio is written under the key loan_docs, with the same adapter chain that
    // fromJson uses for that key.
    PaginatedLoanSnapshotDataAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.mivoVio)
  }
}
