/*
 * Converts the appraisal variant of CompleteActivityDetails between JSON and
 * CompleteActivityDetails.OnAppraisal. fromJson fills two local variables from the reader, one per
 * name in RESPONSE_NAMES, and builds the object once the loop ends. The nested appraisal_histories
 * object is read and written through PageConnectionAdapter, wrapped by obj() and nullable().
 * toJson writes the same two keys in the same order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppraisalFolderAdapter : Adapter<CompleteActivityDetails.OnAppraisal> {
  private val RESPONSE_NAMES: List<String> = listOf("guid",
      "appraisal_histories")

  const val SIZE: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompleteActivityDetails.OnAppraisal {
    // Both locals stay null until their key is matched, so fields may arrive in any order. A field
    // that is absent leaves its local as null.
    var guid: String? = null
    var appraisalHistories: CompleteActivityDetails.AppraisalHistories? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // Through nullable(), a JSON null here gives a null appraisalHistories rather than an
        // error.
        1 ->
            appraisalHistories = PageConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the response had no guid, guid!! throws NullPointerException. appraisal_histories is
    // allowed to remain null.
    return CompleteActivityDetails.OnAppraisal(
      guid = guid!!,
      appraisal_histories = appraisalHistories
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      CompleteActivityDetails.OnAppraisal) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("appraisal_histories")
    // When appraisal_histories is null, nullable() writes a JSON null under the key instead of
    // skipping it.
    PageConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appraisal_histories)
  }
}
