/*
 * Describes a GraphQL query that fetches the borrower and optional co-borrower of one user loan
 * app by its guid, asking for each person's first name, last name, date of birth and SSN through
 * one shared fragment. Apollo takes the request text from document(), writes the single variable
 * in serializeVariables and parses the response with UserLoanAppAdapter2 into Data, UserLoanApp,
 * Borrower and CoBorrower.
 */
package app.graphql

import app.graphql.adapter.LoanAppGuidAdapter
import app.graphql.adapter.UserLoanAppAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.BorrowerFragment2

data class GetCreditLoanAppBorrowersQuery(
  val loanAppGuid: String
) : Query<GetCreditLoanAppBorrowersQuery.Data> {
  override fun adapter(): Adapter<Data> = UserLoanAppAdapter2.obj()

  override fun document(): String = Companion.document()

  override fun id(): String = "8316f4ff4cea07353b780b4d9b28bd5fd2e51aea667470c468eb056e652cab64"

  override fun name(): String = "getCreditLoanAppBorrowers"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole query object to LoanAppGuidAdapter rather than the bare guid; the document
    // declares $loanAppGuid as ID!, so the server requires a value for it.
    LoanAppGuidAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val userLoanApp: UserLoanApp?,
  ) : Query.Data

  /**
   * borrower is non-null while coBorrower is nullable, so an app without a co-borrower gives
   * coBorrower = null and callers must check it.
   */
  data class UserLoanApp(
    val borrower: Borrower,
    val coBorrower: CoBorrower?,
  )

  data class Borrower(
    val typename: String,
    val creditLoanAppBorrowerFragment: loan.graphql.BorrowerFragment2,
  )

  data class CoBorrower(
    val __typename: String,
    val creditLoanAppBorrowerFragment: loan.graphql.BorrowerFragment2,
  )

  companion object {
    fun document(): String =
        "query getCreditLoanAppBorrowers(\$loanAppGuid: ID!) { user_loan_app(guid: \$loanAppGuid) { borrower { __typename ...CreditLoanAppBorrowerFragment } co_borrower { __typename ...CreditLoanAppBorrowerFragment } } }  fragment CreditLoanAppBorrowerFragment on UserLoanAppBorrower { first_name last_name dob ssn }"
  }
}
