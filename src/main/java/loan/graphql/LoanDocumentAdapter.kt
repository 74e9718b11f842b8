/*
 * Converts loan document data, imported here under the alias LoanDocData, to and from response
 * JSON. fromJson gathers seven keys into locals in whatever order they arrive and builds the
 * object after the loop. toJson writes them back in the order of RESPONSE_NAMES. Both methods work
 * inside an object the caller has already opened.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import loan.graphql.LoanDetailsLoanDocFragment.OnLoanDoc as LoanDocData
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object LoanDocumentAdapter : Adapter<LoanDocData> {
  /**
   * Keys mix camelCase and snake_case (can_view, image_url) exactly as they appear in the JSON.
   * Each position is the index that a when branch in fromJson handles.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "loanDocId",
    "loanDocGuid",
    "loanDocName",
    "status",
    "can_view",
    "image_url",
    "notes"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDocData {
    var loanDocId: String? = null
    var loanDocGuid: String? = null
    var loanDocName: String? = null
    var status: String? = null
    var canView: Boolean? = null
    var imageUrl: String? = null
    var notes: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only loanDocId and loanDocGuid use the non-null StringAdapter, so a JSON null in either
        // fails while reading; the other five keys accept null.
        0 -> loanDocId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> loanDocGuid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> loanDocName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> canView = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either id key is absent, its !! throws NullPointerException. An object holding just those
    // two keys gives the other five fields as null.
    return LoanDocData(
      loanDocId = loanDocId!!,
      loanDocGuid = loanDocGuid!!,
      loanDocName = loanDocName,
      status = status,
      can_view = canView,
      image_url = imageUrl,
      notes = notes
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDocData,
  ) {
    writer.name("loanDocId")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanDocId)

    writer.name("loanDocGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanDocGuid)

    writer.name("loanDocName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanDocName)

    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)

    writer.name("can_view")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.can_view)

    writer.name("image_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.image_url)

    writer.name("notes")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
  }
}
