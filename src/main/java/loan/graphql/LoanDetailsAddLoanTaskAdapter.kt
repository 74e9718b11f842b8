package loan.graphql

import i6.b_2
import i6.d_2
import i6.l_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object LoanDetailsAddLoanTaskAdapter : b_2<LoanDetailsAddLoanTask> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2): LoanDetailsAddLoanTask {
    var typename: String? = null
    var onLoanDetailsAddLoanTaskData: LoanDetailsAddLoanTask.AddLoanTaskData? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without __typename fails here with IllegalStateException instead of a later null
    // error.
    check(typename != null) { "__typename was not found" }

    // The fragment is read only when l_2.a accepts this typename. Otherwise
    // onLoanDetailsAddLoanTask stays null.
    if (l_2.a(l_2.c("LoanDetailsAddLoanTask"), customScalarAdapters.e().c(), typename, customScalarAdapters.e(), null)) {
      reader.Y0()
      onLoanDetailsAddLoanTaskData = LoanInfoAdapter.a(reader, customScalarAdapters)
    }

    return LoanDetailsAddLoanTask(
      typename = typename,
      onLoanDetailsAddLoanTask = onLoanDetailsAddLoanTaskData,
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: LoanDetailsAddLoanTask) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    // Fragment fields follow __typename only when the fragment is present, mirroring the read
    // side.
    if (value.onLoanDetailsAddLoanTask != null) {
      LoanInfoAdapter.b(writer, customScalarAdapters, value.onLoanDetailsAddLoanTask)
    }
  }
}
