/*
 * Describes a GraphQL query that fetches a loan's borrower and co-borrower contact details by loan
 * GUID. loanGuid is written as the $loanGuid variable through LoanGuidVariablesAdapter.
 * VoieLoanDetailsDataAdapter then turns the reply into Data, whose Loan holds one optional
 * Borrower and one optional CoBorrower. Both people share the VOIELoanBorrowerFragment selection
 * of first and last name, email and three phone numbers.
 */
package app.graphql

import app.graphql.adapter.LoanGuidVariablesAdapter
import app.graphql.adapter.VoieLoanDetailsDataAdapter
import loan.graphql.VOIELoanBorrowerFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetVoieLoanDetailsQuery(
  loanGuid: String,
) : Query<GetVoieLoanDetailsQuery.Data> {
  val loanGuid = loanGuid

  override fun id(): String = "4c29e2044a7bbd6d562c1cea0956b2bad9bbc14226de092dbe8a0adc0fef1857"

  override fun name(): String = "getVOIELoanDetails"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun document(): String = document

  /**
   * Supplies $loanGuid, which the document declares as a non-null ID, so the variable must be
   * present for the server to run the query.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanGuidVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<GetVoieLoanDetailsQuery.Data> = VoieLoanDetailsDataAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetVoieLoanDetailsQuery) return false
    // Two queries for the same loan GUID compare equal, and hashCode uses the same single field so
    // the two stay consistent.
    return loanGuid == other.loanGuid
  }

  override fun hashCode(): Int = loanGuid.hashCode()

  override fun toString(): String = "GetVOIELoanDetailsQuery(loanGuid=$loanGuid)"

  /**
   * loan is nullable, so a reply where no loan matches the GUID yields null here.
   */
  data class Data(val loan: Loan?) : Query.Data

  /**
   * Each person may be null on their own, e.g. a loan that has a borrower but no co-borrower.
   */
  data class Loan(
    val borrower: Borrower?,
    val coBorrower: CoBorrower?,
  ) {
    override fun toString(): String = "Loan(borrower=$borrower, co_borrower=$coBorrower)"
  }

  data class Borrower(val __typename: String, val vOIELoanBorrowerFragment: VOIELoanBorrowerFragment) {
    override fun toString(): String = "Borrower(__typename=$__typename, vOIELoanBorrowerFragment=$vOIELoanBorrowerFragment)"
  }

  /**
   * Has the same shape as Borrower and is filled from the response field that the document names
   * co_borrower.
   */
  data class CoBorrower(
    val typename: String,
    val coBorrowerFragment: VOIELoanBorrowerFragment,
  ) {
    override fun toString(): String = "Co_borrower(__typename=$typename, vOIELoanBorrowerFragment=$coBorrowerFragment)"
  }

  companion object {
    val document: String
      get() = "query getVOIELoanDetails(${'$'}loanGuid: ID!) { loan(guid: ${'$'}loanGuid) { borrower { __typename ...VOIELoanBorrowerFragment } co_borrower { __typename ...VOIELoanBorrowerFragment } } }  fragment VOIELoanBorrowerFragment on LoanBorrower { first_name last_name email home_phone cell_phone work_phone }"
  }
}
