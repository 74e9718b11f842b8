package app.graphql.adapter

import app.graphql.AusSummaryFindingsForLoanQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/** Query on a single loan:
 *  Loan(
 *      can_request_du_findings: Boolean!,
 *      new_du_findings_available: Boolean!,
 *      most_recent_aus_findings: MostRecentAusFindings?
 *  )**/

object DuFindingsStatusAdapter : b_2<AusSummaryFindingsForLoanQuery.Loan> {

  /**
   * Positions 0–2 here match the reader's branches, and the writer emits the same three names in
   * the same order.
   */
  private val RESPONSE_NAMES = listOf("can_request_du_findings",
          "new_du_findings_available",
          "most_recent_aus_findings")

  override fun a(reader: f_2, customScalarAdapters: p_2):
          AusSummaryFindingsForLoanQuery.Loan {

    var can_request_du_findings: Boolean? = null
    var new_du_findings_available: Boolean? = null
    var most_recent_aus_findings: AusSummaryFindingsForLoanQuery.MostRecentAusFindings? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          can_request_du_findings = d_2.f.a(reader, customScalarAdapters)
        }
        1 -> new_du_findings_available = d_2.f.a(reader, customScalarAdapters)
        // b builds the identical adapter chain with the same true flag; the two must change
        // together.
        2 -> most_recent_aus_findings = d_2.b(d_2.c(TypenameAdapter7, true))
                .a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both booleans are required: if either never arrived, its !! throws NullPointerException,
    // while most_recent_aus_findings may stay null.
    return AusSummaryFindingsForLoanQuery.Loan(
            can_request_du_findings = can_request_du_findings!!,
            new_du_findings_available = new_du_findings_available!!,
            most_recent_aus_findings = most_recent_aus_findings
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2,
                 value: AusSummaryFindingsForLoanQuery.Loan) {

    writer.o1("can_request_du_findings")
    d_2.f.b(writer, customScalarAdapters, value.canRequestDuFindings)

    writer.o1("new_du_findings_available")
    d_2.f.b(writer, customScalarAdapters, value.newDuFindingsAvailable)

    writer.o1("most_recent_aus_findings")
    d_2.b(d_2.c(TypenameAdapter7, true))
            .b(writer, customScalarAdapters, value.mostRecentAusFindings)
  }
}
