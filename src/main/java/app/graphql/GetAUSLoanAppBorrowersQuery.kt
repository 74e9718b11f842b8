package app.graphql

import app.graphql.adapter.GetAUSLoanAppBorrowersVariablesAdapter
import app.graphql.adapter.UserLoanAppAdapter
import i6.Adapter
import i6.CustomScalarAdapters
import i6.Operation
import i6.Query
import i6.obj
import loan.graphql.BorrowerFragment
import m6.JsonWriter
import java.io.IOException

/**
 * loanAppGuid fills the non-null $loanAppGuid ID!, which is passed to user_loan_app as guid.
 */
data class GetAUSLoanAppBorrowersQuery(
  val loanAppGuid: String,
) : Query<GetAUSLoanAppBorrowersQuery.Data> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    GetAUSLoanAppBorrowersVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UserLoanAppAdapter.obj()

  override fun document(): String = GetAUSLoanAppBorrowersQueryCompanion.document()

  override fun id(): String = "e76d941049f83dac0a15aaa9c007a6c23031fe0ed82b93eab2d4bdd5d28334c6"

  override fun name(): String = "getAUSLoanAppBorrowers"

  data class Data(val user_loan_app: User_loan_app?) : Operation.Data

  /**
   * borrower is non-null, while co_borrower may be null. Both select the same fragment, so each
   * carries first_name and last_name.
   */
  data class User_loan_app(val borrower: Borrower, val co_borrower: Co_borrower?)

  data class Borrower(val __typename: String, val aUSLoanAppBorrowerFragment: BorrowerFragment)

  data class Co_borrower(val __typename: String, val aUSLoanAppBorrowerFragment: BorrowerFragment)

  companion object GetAUSLoanAppBorrowersQueryCompanion {
    /**
     * Both borrower and co_borrower spread this fragment by name, so renaming it here means
     * changing both spreads too.
     */
    fun document(): String =
        "query getAUSLoanAppBorrowers(\$loanAppGuid: ID!) { user_loan_app(guid: \$loanAppGuid) { borrower { __typename ...AUSLoanAppBorrowerFragment } co_borrower { __typename ...AUSLoanAppBorrowerFragment } } }  fragment AUSLoanAppBorrowerFragment on UserLoanAppBorrower { first_name last_name }"
  }
}
