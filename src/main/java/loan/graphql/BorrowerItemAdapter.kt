package loan.graphql

import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter
import app.hermes.Iso8601DateTimeTypes
import java.util.Date

/**
 * Maps a loan document entry. id and guid are required; the other seven fields may be null.
 */
object BorrowerItemAdapter : Adapter<CompleteActivityDetails.OnLoanDoc> {
  /**
   * These positions must line up with the when indexes in fromJson.
   */
  private val FIELD_NAMES = listOf("id", "status", "name", "guid", "title", "notes", "image_url", "borrower_completed_at", "can_view")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): CompleteActivityDetails.OnLoanDoc {
    var id: String? = null
    var status: String? = null
    var name: String? = null
    var guid: String? = null
    var title: String? = null
    var notes: String? = null
    var imageUrl: String? = null
    var borrowerCompletedAt: Date? = null
    var canView: Boolean? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> status = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> notes = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> imageUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The DateTime scalar adapter is wrapped with nullable, so this field accepts null, unlike
        // the required id and guid.
        7 -> borrowerCompletedAt = Adapters.nullable(
            customScalarAdapters.g<Date>(Iso8601DateTimeTypes.DateTimeType)
        ).fromJson(reader, customScalarAdapters)
        8 -> canView = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! asserts throw NullPointerException when id or guid was missing from the input.
    return CompleteActivityDetails.OnLoanDoc(
      id = id!!,
      status = status,
      name = name,
      guid = guid!!,
      title = title,
      notes = notes,
      imageUrl = imageUrl,
      borrowerCompletedAt = borrowerCompletedAt,
      canView = canView
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompleteActivityDetails.OnLoanDoc,
  ) {
    // Every field is written, nulls included, into an object the caller has already opened.
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("status")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("title")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("notes")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
    writer.name("image_url")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("borrower_completed_at")
    Adapters.nullable(
      customScalarAdapters.g<Date>(Iso8601DateTimeTypes.DateTimeType)
    ).toJson(writer, customScalarAdapters, value.borrowerCompletedAt)
    writer.name("can_view")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canView)
  }
}
