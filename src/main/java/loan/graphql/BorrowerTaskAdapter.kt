/*
 * Reads and writes a LoanDocFragment as the fields of a JSON object through Apollo's Adapter
 * interface. fromJson gathers each known field into a local and builds the fragment once the
 * reader runs out of listed names. toJson writes all eight fields back in FIELD_NAMES order. The
 * completion time is the only custom scalar: its Date adapter is looked up in customScalarAdapters
 * on each read and each write.
 */
package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date

internal object BorrowerTaskAdapter : Adapter<LoanDocFragment> {
  /**
   * These names use the JSON's snake_case spelling. Their positions are the indices matched by the
   * when in fromJson, so the list and the branches must change together.
   */
  private val FIELD_NAMES = listOf(
    "id",
    "guid",
    "borrower_completed_at",
    "image_url",
    "name",
    "status",
    "notes",
    "can_view"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDocFragment {
    var id: String? = null
    var guid: String? = null
    var borrowerCompletedAt: Date? = null
    var imageUrl: String? = null
    var name: String? = null
    var status: String? = null
    var notes: String? = null
    var canView: Boolean? = null

    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is whatever customScalarAdapters holds for
        // Iso8601DateTimeTypes.dateTimeType. nullable() lets a JSON null give a null Date rather
        // than reaching that adapter.
        2 -> borrowerCompletedAt = customScalarAdapters.responseAdapterFor<Date>(
                Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        3 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> canView = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Only id and guid are required, and each throws NullPointerException through !! when missing.
    // An object with just those two yields a fragment with the other six fields null.
    return LoanDocFragment(
      id = id!!,
      guid = guid!!,
      borrower_completed_at = borrowerCompletedAt,
      image_url = imageUrl,
      name = name,
      status = status,
      notes = notes,
      can_view = canView
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDocFragment
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("borrower_completed_at")
    // Writes through the same looked-up adapter that fromJson uses, so reading and writing share
    // one Date conversion.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
        .toJson(writer, customScalarAdapters, value.borrower_completed_at)
    writer.name("image_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.image_url)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("notes")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
    writer.name("can_view")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.can_view)
  }
}
