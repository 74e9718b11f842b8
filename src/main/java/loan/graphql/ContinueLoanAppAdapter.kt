package loan.graphql

import i6.b_2
import i6.d_2
import i6.l_2
import i6.p_2
import m6.f_2
import m6.g_2

public object ContinueLoanAppAdapter : b_2<LoanDetailsContinueLoanAppFragment> {
  private val RESPONSE_FIELDS: List<String> = listOf("__typename")

  override public fun a(reader: f_2, customScalarAdapters: p_2):
      LoanDetailsContinueLoanAppFragment {
    var _typename: String? = null
    var onLoanDetailsContinueLoanApp: LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp?
        = null
    while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> _typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Fails with IllegalStateException when no __typename was read. It also lets _typename be
    // passed as a non-null String below.
    check(_typename != null) {
      "__typename was not found"
    }
    // Read the inline fragment only when the typename matches its type
    if (l_2.a(l_2.c("LoanDetailsContinueLoanApp"), customScalarAdapters.e().c(), _typename,
        customScalarAdapters.e(), null)) {
      reader.Y0()
      onLoanDetailsContinueLoanApp =
          OnLoanDetailsContinueLoanAppAdapter.a(reader, customScalarAdapters)
    }
    // onLoanDetailsContinueLoanApp remains null when the typename does not match.
    return LoanDetailsContinueLoanAppFragment(
      __typename = _typename,
      onLoanDetailsContinueLoanApp = onLoanDetailsContinueLoanApp
    )
  }

  override public fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: LoanDetailsContinueLoanAppFragment,
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    // With no inline fragment, only __typename is written.
    value.onLoanDetailsContinueLoanApp?.let {
        OnLoanDetailsContinueLoanAppAdapter.b(writer, customScalarAdapters, it)
    }
  }
}
