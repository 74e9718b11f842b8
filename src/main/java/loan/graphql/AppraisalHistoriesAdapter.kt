package loan.graphql

import app.mapper.Adapter
import app.mapper.Adapters
import app.mapper.CustomScalarAdapters
import app.mapper.JsonReader
import app.mapper.JsonWriter

object AppraisalHistoriesAdapter : Adapter<PaginatedLoanSnapshotFragment.Appraisal> {
  private val FIELD_NAMES = listOf(
    "appraisal_histories"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanSnapshotFragment.Appraisal {
    var _appraisalHistories: PaginatedLoanSnapshotFragment.AppraisalHistories? = null

    // The loop ends on any index outside FIELD_NAMES, including when the object's fields run out.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _appraisalHistories = Adapters.nullable(Adapters.obj(AppraisalHistoriesValueAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If appraisal_histories is absent or null, the result holds null.
    return PaginatedLoanSnapshotFragment.Appraisal(
      appraisalHistories = _appraisalHistories
    )
  }

  /**
   * The name is always written, even when the value is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanSnapshotFragment.Appraisal) {
    writer.name("appraisal_histories")
    Adapters.nullable(Adapters.obj(AppraisalHistoriesValueAdapter)).toJson(writer, customScalarAdapters, value.appraisalHistories)
  }
}
