/*
 * Converts one borrower record between Apollo JSON and AusFindingsType.Borrower: fromJson picks up
 * the three keys in whatever order they arrive, and toJson writes them back in a fixed order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ApplicantAdapter : Adapter<AusFindingsType.Borrower> {
  /**
   * fromJson maps selectName's results 0, 1 and 2 to these entries by position, so reordering this
   * list without reordering the when branches would put values into the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "applicant_id",
    "borrower_name",
    "last_name"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusFindingsType.Borrower {
    var applicantId: Int? = null
    var borrowerName: String? = null
    var lastName: String? = null
    // The loop ends on any result outside 0–2, and a key that never appears leaves its variable
    // null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> applicantId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> borrowerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AusFindingsType.Borrower(applicantId, borrowerName, lastName)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusFindingsType.Borrower,
  ) {
    // Only names and values are written, so the caller must already have opened the enclosing
    // object; null fields go out as explicit nulls.
    writer.name("applicant_id")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.applicant_id)
    writer.name("borrower_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrower_name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
  }
}
