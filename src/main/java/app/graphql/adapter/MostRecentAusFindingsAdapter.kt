package app.graphql.adapter

import app.graphql.AusFindingsForLoanQuery
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.LoanSubmissionAdapter
import m6.f_2
import m6.g_2

internal object MostRecentAusFindingsAdapter : b_2<AusFindingsForLoanQuery.MostRecentAusFindings> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      AusFindingsForLoanQuery.MostRecentAusFindings {
    var __typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the whole object
    reader.Y0()
    val ausFindingsType = LoanSubmissionAdapter.a(reader, customScalarAdapters)

    // __typename!! throws if the response had no __typename, even though LoanSubmissionAdapter has
    // already read the object.
    return AusFindingsForLoanQuery.MostRecentAusFindings(__typename!!, ausFindingsType)
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: AusFindingsForLoanQuery.MostRecentAusFindings
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)

    // The fragment's fields follow __typename in the same object, with no key of their own.
    LoanSubmissionAdapter.b(writer, customScalarAdapters, value.ausFindingsType)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
