/*
 * Reads and writes a JSON object whose only key is appraisal_histories, holding a nested object
 * parsed by NodesAdapter or null. toJson emits just that key and value, so the enclosing braces
 * must come from the caller, as an obj() wrapper supplies them.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppraisalHistoriesAdapter2: Adapter<PaginatedLoanSnapshotFragment.Appraisal> {
  private val FIELD_NAMES = listOf("appraisal_histories")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): PaginatedLoanSnapshotFragment.Appraisal {
    var _appraisalHistory: PaginatedLoanSnapshotFragment.AppraisalHistories? = null
    while(true) {
      // Any selectName result without a branch, as at the end of the object, ends the loop; if
      // appraisal_histories never appears, the field stays null instead of failing.
      when(reader.selectName(FIELD_NAMES)) {
        // The wrapper around NodesAdapter must match the one used in toJson for values to read back
        // unchanged.
        0 -> _appraisalHistory = NodesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PaginatedLoanSnapshotFragment.Appraisal(
      appraisal_histories = _appraisalHistory
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaginatedLoanSnapshotFragment.Appraisal
  ) {
    writer.name("appraisal_histories")
    NodesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appraisal_histories)
  }
}
