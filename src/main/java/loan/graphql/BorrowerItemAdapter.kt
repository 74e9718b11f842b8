/*
 * Converts one JSON object into a CompleteActivityDetails.OnLoanDoc and back, field by field.
 * fromJson reads whatever fields appear, in any order, into local variables and then builds the
 * object. toJson writes all nine fields back in a fixed order. Neither method begins or ends the
 * object, so the caller must have opened it on the reader or writer already.
 */
package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object BorrowerItemAdapter : Adapter<CompleteActivityDetails.OnLoanDoc> {
  /**
   * The position of each name matters: selectName returns the name's index in this list, and the
   * when branches in fromJson are keyed on those indices, so reordering or inserting a name means
   * moving the branches with it.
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
    // The loop ends when selectName returns -1, which it does once the object has no more names.
    // Names that are not in FIELD_NAMES are skipped by the reader and do not end the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up by scalar type in customScalarAdapters on every call.
        // Wrapping it in nullable() turns a JSON null into a null date instead of passing the null
        // to that adapter.
        7 -> borrowerCompletedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        8 -> canView = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and guid are the only required fields: if either key was absent, its `!!` throws
    // NullPointerException. The other seven fields simply stay null when missing.
    return CompleteActivityDetails.OnLoanDoc(
      id = id!!,
      status = status,
      name = name,
      guid = guid!!,
      title = title,
      notes = notes,
      image_url = imageUrl,
      borrower_completed_at = borrowerCompletedAt,
      can_view = canView
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompleteActivityDetails.OnLoanDoc,
  ) {
    // Every field is written even when its value is null, so after a round trip a key that was
    // missing becomes an explicit null.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("notes")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
    writer.name("image_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.image_url)
    writer.name("borrower_completed_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.borrower_completed_at)
    writer.name("can_view")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.can_view)
  }
}
