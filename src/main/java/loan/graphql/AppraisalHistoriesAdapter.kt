/*
 * Converts the Appraisal object of PaginatedLoanSnapshotFragment to and from JSON. fromJson scans
 * the field names and passes the appraisal_histories value to NodesAdapter, and toJson writes that
 * one field back. Both directions wrap NodesAdapter in obj().nullable(), so a JSON null becomes a
 * null property, and a null property is written as a JSON null.
 */
package loan.graphql

import loan.graphql.NodesAdapter as AppraisalHistoriesValueAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppraisalHistoriesAdapter : Adapter<PaginatedLoanSnapshotFragment.Appraisal> {
  private val FIELD_NAMES = listOf(
    "appraisal_histories"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanSnapshotFragment.Appraisal {
    var _appraisalHistories: PaginatedLoanSnapshotFragment.AppraisalHistories? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A repeated key overwrites the earlier value. A missing key leaves the property null
        // instead of failing, because no `!!` is applied below.
        0 -> _appraisalHistories = AppraisalHistoriesValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PaginatedLoanSnapshotFragment.Appraisal(
      appraisal_histories = _appraisalHistories
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanSnapshotFragment.Appraisal) {
    writer.name("appraisal_histories")
    AppraisalHistoriesValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appraisal_histories)
  }
}
