package loan.graphql

import i6.b_2
import i6.d_2
import i6.l_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object LoanDocAdapter : b_2<LoanDetailsLoanDoc> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2): LoanDetailsLoanDoc {
    var typename: String? = null
    var onLoanDocData: LoanDetailsLoanDoc.LoanDocData? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException with the message below.
    check(typename != null) { "__typename was not found" }

    // LoanDocumentAdapter reads the rest only when l_2.a accepts the typename for "LoanDoc".
    // Otherwise onLoanDoc stays null.
    if (l_2.a(l_2.c("LoanDoc"), customScalarAdapters.e().c(), typename, customScalarAdapters.e(), null)) {
      reader.Y0()
      onLoanDocData = LoanDocumentAdapter.a(reader, customScalarAdapters)
    }

    return LoanDetailsLoanDoc(
      typename = typename,
      onLoanDoc = onLoanDocData,
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: LoanDetailsLoanDoc) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    // A null onLoanDoc writes just __typename.
    if (value.onLoanDoc != null) {
      LoanDocumentAdapter.b(writer, customScalarAdapters, value.onLoanDoc)
    }
  }
}
