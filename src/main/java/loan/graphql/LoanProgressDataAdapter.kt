package loan.graphql

import i6.b_2
import i6.d_2
import i6.l_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Adapter for [LoanDetailsLoanProgressFragment]
 */
internal object LoanProgressDataAdapter: b_2<LoanDetailsLoanProgressFragment> {
  /**
   * Only __typename is read in the loop. The progress fields are read afterwards by
   * LoanProgressDetails from the same reader.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  @Suppress("NAME_SHADOWING")
  override fun a(reader: f_2, customScalarAdapters: p_2): LoanDetailsLoanProgressFragment {
    var __typename: String? = null

    var onLoanDetailsLoanProgress: LoanDetailsLoanProgressFragment.OnLoanDetailsLoanProgress? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    val __typename_ = __typename

    // A response without __typename fails here, because the type check below needs it.
    if (__typename_ == null) {
      throw IllegalStateException("__typename was not found".toString())
    }

    // The check uses __typename_ against "LoanDetailsLoanProgress". When it is false,
    // onLoanDetailsLoanProgress stays null. Keep reader.Y0() before LoanProgressDetails.a.
    if(l_2.a(l_2.c("LoanDetailsLoanProgress"), customScalarAdapters.e().c(), __typename_, customScalarAdapters.e(), null)) {
      reader.Y0()
      onLoanDetailsLoanProgress = LoanProgressDetails.a(reader, customScalarAdapters)
    }
    return LoanDetailsLoanProgressFragment(
            typename = __typename_,
      onLoanDetailsLoanProgress = onLoanDetailsLoanProgress
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: LoanDetailsLoanProgressFragment) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)

    // When the fragment part is null, only __typename is written.
    value.onLoanDetailsLoanProgress?.let { LoanProgressDetails.b(writer, customScalarAdapters, it) }
  }
}
