package loan.graphql

import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * JSON keys are snake_case while the Kotlin properties are camelCase. A renamed key must change
 * both FIELD_NAMES and the literal in toJson.
 */
object BorrowerProgressAdapter : Adapter<loan.graphql.LoanDocFolderFragment> {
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
    // Only guid is required. Every other field stays null when missing.
    var _guid: kotlin.String? = null
    var _name: kotlin.String? = null
    var _status: kotlin.String? = null
    var _statusMessage: kotlin.String? = null
    var _borrowerCompleteCount: kotlin.Int? = null
    var _borrowerMarkedCompletedAt: java.util.Date? = null
    var _mivoVio: kotlin.collections.List<PaginatedLoanSnapshotData?>? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _status = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _statusMessage = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _borrowerCompleteCount = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // Unlike submissionAt in AusFinding, this timestamp is wrapped in nullable, so a null or
        // absent value is accepted.
        5 -> _borrowerMarkedCompletedAt = Adapters.nullable(customScalarAdapters.responseAdapterFor<java.util.Date>(app.hermes.Iso8601DateTimeTypes.dateTimeType)).fromJson(reader, customScalarAdapters)
        // Nullable at two levels: the list itself and each entry may be null, so readers of
        // mivoVio must handle null elements.
        6 -> _mivoVio = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(PaginatedLoanSnapshotDataAdapter, true)))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only a missing guid throws here.
    return loan.graphql.LoanDocFolderFragment(
      guid = _guid!!,
      name = _name,
      status = _status,
      statusMessage = _statusMessage,
      borrowerCompleteCount = _borrowerCompleteCount,
      borrowerMarkedCompletedAt = _borrowerMarkedCompletedAt,
      mivoVio = _mivoVio
    )
  }

  /**
   * Keys are written in FIELD_NAMES order under their snake_case names.
   */
  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: loan.graphql.LoanDocFolderFragment
  ) {
    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("status")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("status_message")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusMessage)
    writer.name("borrower_complete_count")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.borrowerCompleteCount)
    writer.name("borrower_marked_completed_at")
    Adapters.nullable(customScalarAdapters.responseAdapterFor<java.util.Date>(app.hermes.Iso8601DateTimeTypes.dateTimeType)).toJson(writer, customScalarAdapters, value.borrowerMarkedCompletedAt)
    writer.name("loan_docs")
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(PaginatedLoanSnapshotDataAdapter, true)))).toJson(writer, customScalarAdapters, value.mivoVio)
  }
}
