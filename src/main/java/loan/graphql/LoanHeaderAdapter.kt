package loan.graphql

import i6.b_2
import i6.d_2
import i6.l_2
import i6.p_2
import m6.f_2
import m6.g_2

public object LoanHeaderAdapter : b_2<LoanDetailsHeaderFragment> {
  private val RESPONSE_FIELDS: List<String> = listOf("__typename")

  override public fun a(reader: f_2, customScalarAdapters: p_2):
      LoanDetailsHeaderFragment {
    // onLoanDetailsHeader is set only when the typename check below passes. Otherwise the result
    // carries just the typename.
    var _typename: String? = null
    var onLoanDetailsHeader: LoanDetailsHeaderFragment.OnLoanDetailsHeader? = null
    while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> _typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without __typename throws IllegalStateException here, before any fragment is
    // read.
    check(_typename != null) {
      "__typename was not found"
    }
    // Read the inline fragment only when the typename matches its type
    if (l_2.a(l_2.c("LoanDetailsHeader"), customScalarAdapters.e().c(), _typename,
        customScalarAdapters.e(), null)) {
      reader.Y0()
      onLoanDetailsHeader = OnLoanDetailsHeaderAdapter.a(reader, customScalarAdapters)
    }
    return LoanDetailsHeaderFragment(
      __typename = _typename,
      onLoanDetailsHeader = onLoanDetailsHeader
    )
  }

  override public fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: LoanDetailsHeaderFragment,
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    // A null onLoanDetailsHeader writes nothing beyond __typename.
    value.onLoanDetailsHeader?.let { OnLoanDetailsHeaderAdapter.b(writer, customScalarAdapters,
        it) }
  }
}
