package app.graphql.adapter

import app.graphql.AusFetchNewFindingsSummaryForLoanMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Mutation: AusFetchNewFindingsSummaryForLoan
 * Data(
 *     fetch_new_findings: FetchNewFindings?
 * ) **/
object FetchNewFindingsAdapter : b_2<AusFetchNewFindingsSummaryForLoanMutation.Data> {

  /**
   * Branch numbers below follow positions in this list.
   */
  private val RESPONSE_NAMES = listOf("fetch_new_findings")

  override fun a(reader: f_2, customScalarAdapters: p_2):
          AusFetchNewFindingsSummaryForLoanMutation.Data {

    var fetch_new_findings: AusFetchNewFindingsSummaryForLoanMutation.FetchNewFindings? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // b builds the same chain around AusFindingsDataAdapter, so reading and writing stay
        // symmetric; change both together.
        0 -> fetch_new_findings = d_2.b(d_2.c(AusFindingsDataAdapter, false))
                .a(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent field leaves fetch_new_findings null rather than failing.
    return AusFetchNewFindingsSummaryForLoanMutation.Data(
            fetch_new_findings = fetch_new_findings
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2,
                 value: AusFetchNewFindingsSummaryForLoanMutation.Data) {

    writer.o1("fetch_new_findings")
    d_2.b(d_2.c(AusFindingsDataAdapter, false))
            .b(writer, customScalarAdapters,
                    value.fetchNewFindings)
  }
}
