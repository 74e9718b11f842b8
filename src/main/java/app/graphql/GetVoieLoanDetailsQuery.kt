package app.graphql

import app.graphql.adapter.LoanGuidVariablesAdapter
import adapter.VoieLoanDetailsDataAdapter
import loan.graphql.LoanBorrowerFragment
import i6.b_2
import i6.d
import i6.e0_2
import i6.i0_2
import i6.p_2
import m6.g_2

/**
 * Fetches contact fields for a loan's borrower and co-borrower; loanGuid is the only input and the
 * only state.
 */
class GetVoieLoanDetailsQuery(
  loanGuid: String,
) : i0_2<GetVoieLoanDetailsQuery.Data> {
  val loanGuid = loanGuid

  override fun id(): String = "4c29e2044a7bbd6d562c1cea0956b2bad9bbc14226de092dbe8a0adc0fef1857"

  override fun name(): String = "getVOIELoanDetails"

  override fun c(): String = document

  override fun a(writer: g_2, customScalarAdapters: p_2) {
    LoanGuidVariablesAdapter.b(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<GetVoieLoanDetailsQuery.Data> = d(VoieLoanDetailsDataAdapter)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetVoieLoanDetailsQuery) return false
    // Equality rests on loanGuid alone; if a variable is ever added, it must join both equals and
    // hashCode.
    return loanGuid == other.loanGuid
  }

  override fun hashCode(): Int = loanGuid.hashCode()

  override fun toString(): String = "GetVOIELoanDetailsQuery(loanGuid=$loanGuid)"

  data class Data(val loan: Loan?) : e0_2.a_2

  /**
   * Either role may come back null on its own, so check each separately.
   */
  data class Loan(val borrower: Borrower?, val co_borrower: CoBorrower?) {
    override fun toString(): String = "Loan(borrower=$borrower, co_borrower=$co_borrower)"
  }

  /**
   * Borrower and CoBorrower share one fragment type because the document spreads the same fragment
   * into both.
   */
  data class Borrower(val __typename: String, val vOIELoanBorrowerFragment: LoanBorrowerFragment) {
    override fun toString(): String = "Borrower(__typename=$__typename, vOIELoanBorrowerFragment=$vOIELoanBorrowerFragment)"
  }

  data class CoBorrower(val __typename: String, val vOIELoanBorrowerFragment: LoanBorrowerFragment) {
    override fun toString(): String = "Co_borrower(__typename=$__typename, vOIELoanBorrowerFragment=$vOIELoanBorrowerFragment)"
  }

  companion object {
    /**
     * ${'$'} emits a literal $, keeping the GraphQL variable from being read as a Kotlin template.
     */
    val document: String
      get() = "query getVOIELoanDetails(${'$'}loanGuid: ID!) { loan(guid: ${'$'}loanGuid) { borrower { __typename ...VOIELoanBorrowerFragment } co_borrower { __typename ...VOIELoanBorrowerFragment } } }  fragment VOIELoanBorrowerFragment on LoanBorrower { first_name last_name email home_phone cell_phone work_phone }"
  }
}
