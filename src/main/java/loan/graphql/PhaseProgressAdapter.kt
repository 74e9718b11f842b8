package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

public object PhaseProgressAdapter : b_2<EvidenceOfInsuranceTaskWrapper.PartnerLoanTaskCount> {
  /**
   * Index 0 is complete and index 1 is total, matching the when branches.
   */
  private val RESPONSE_FIELDS: List<String> = listOf("complete", "total")

  override public fun a(reader: f_2, customScalarAdapters: p_2):
      EvidenceOfInsuranceTaskWrapper.PartnerLoanTaskCount {
    var _complete: Int? = null
    var _total: Int? = null
    while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> _complete = d_2.b.a(reader, customScalarAdapters)
        1 -> _total = d_2.b.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both counts are required, so either one missing throws NullPointerException at the !! below.
    // The values are passed on unchanged.
    return EvidenceOfInsuranceTaskWrapper.PartnerLoanTaskCount(
      complete = _complete!!,
      total = _total!!
    )
  }

  override public fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: EvidenceOfInsuranceTaskWrapper.PartnerLoanTaskCount,
  ) {
    writer.o1("complete")
    d_2.b.b(writer, customScalarAdapters, value.complete)
    writer.o1("total")
    d_2.b.b(writer, customScalarAdapters, value.total)
  }
}
