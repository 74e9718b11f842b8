package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Holds one optional key. If it is absent, appraisal_histories stays null and no error is raised.
 */
object AppraisalHistoriesAdapter2: b_2<AppraisalHistoriesData.AppraisalHistories> {
  private val FIELD_NAMES = listOf("appraisal_histories")

  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): AppraisalHistoriesData.AppraisalHistories {
    var _appraisalHistory: AppraisalHistoriesData.AppraisalHistory? = null
    while(true) {
      when(reader.X0(FIELD_NAMES)) {
        // The wrapper around NodesAdapter must match the one used in b() for values to read back
        // unchanged.
        0 -> _appraisalHistory = d_2.b(d_2.d(NodesAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return AppraisalHistoriesData.AppraisalHistories(
      appraisal_histories = _appraisalHistory
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: AppraisalHistoriesData.AppraisalHistories
  ) {
    writer.o1("appraisal_histories")
    d_2.b(d_2.d(NodesAdapter, false)).b(writer, customScalarAdapters, value.appraisal_histories)
  }
}
