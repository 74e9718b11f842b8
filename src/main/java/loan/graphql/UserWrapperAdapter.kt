package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object UserWrapperAdapter : b_2<VoieReportFragment.Employer> {
  private val FIELD_NAMES = listOf("__typename")

  /**
   * Reads __typename first, then has MonthlyIncomeAdapter read the same object. The fragment has
   * no key of its own.
   */
  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): VoieReportFragment.Employer {
    var _typename: String? = null
    while(true) {
      when(reader.X0(FIELD_NAMES)) {
        0 -> _typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // go back to the start of the object so the fragment adapter reads its own fields
    reader.Y0()
    // This runs on the same reader after the rewind, not on a nested object.
    val employerFragment = MonthlyIncomeAdapter.a(reader, customScalarAdapters)
    return VoieReportFragment.Employer(
      __typename = _typename!!,
      employerFragment = employerFragment
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: VoieReportFragment.Employer
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    // The fragment is written with no key before it, matching how a() reads it from the same
    // object.
    MonthlyIncomeAdapter.b(writer, customScalarAdapters, value.employerFragment)
  }
}
