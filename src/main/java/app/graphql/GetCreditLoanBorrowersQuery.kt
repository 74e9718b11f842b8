/*
 * Defines the getCreditLoanBorrowers GraphQL query, which fetches a loan's borrower and
 * co-borrower by loan guid and selects the same CreditLoanBorrowerFragment fields for each.
 * serializeVariables writes loanGuid through LoanGuidInputAdapter, and LoanAdapter2, wrapped by
 * obj(), parses the response into Data, Loan and the two borrower types. The document string sent
 * to the server carries the fragment definition after the query.
 */
package app.graphql

import app.graphql.adapter.LoanAdapter2
import app.graphql.adapter.LoanGuidInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import loan.graphql.CreditLoanBorrowerFragment

data class GetCreditLoanBorrowersQuery(val loanGuid: kotlin.String) : Query<GetCreditLoanBorrowersQuery.Data> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LoanAdapter2.obj()

  override fun document(): kotlin.String = Companion.document()

  override fun id(): kotlin.String = "b1643dad1d20087a0fcf663562d509e9f0bb2bd505a349d6374c9b7b2cec9fb6"

  override fun name(): kotlin.String = "getCreditLoanBorrowers"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  data class Data(val loan: Loan?) : Query.Data

  data class Loan(
    val borrower: Borrower?,
    val coBorrower: CoBorrower?,
  )

  /**
   * __typename is requested next to the fragment spread, so each borrower carries its GraphQL type
   * name along with the fragment's first and last name, date of birth, SSN and guid.
   */
  data class Borrower(val __typename: kotlin.String, val creditLoanBorrowerFragment: CreditLoanBorrowerFragment)

  data class CoBorrower(
    val typename: String,
    val creditLoanBorrowerFragment: CreditLoanBorrowerFragment,
  )

  companion object {
    fun document(): kotlin.String = "query getCreditLoanBorrowers(\$loanGuid: ID!) { loan(guid: \$loanGuid) { borrower { __typename ...CreditLoanBorrowerFragment } co_borrower { __typename ...CreditLoanBorrowerFragment } } }  fragment CreditLoanBorrowerFragment on LoanBorrower { first_name last_name dob ssn guid }"
  }
}
