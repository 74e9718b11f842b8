/*
 * Fetches the contact details of the borrower and the optional co-borrower on one user loan
 * application, chosen by loanAppGuid, as an Apollo Kotlin GraphQL query. LoanAppInputAdapter
 * writes the variables through serializeVariables, and the request carries document() and name().
 * UserLoanAppAdapter3 then builds Data, UserLoanApp, Borrower and CoBorrower from the response.
 * Each person node keeps its __typename next to a VOIELoanAppBorrowerFragment holding the first
 * and last name, email, and three phone fields. The instance stores only loanAppGuid.
 */
package app.graphql

import app.graphql.adapter.LoanAppInputAdapter
import app.graphql.adapter.UserLoanAppAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.VOIELoanAppBorrowerFragment

class GetVOIELoanAppDetailsQuery(
  val loanAppGuid: String,
) : Query<GetVOIELoanAppDetailsQuery.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Supplies the single non-null $loanAppGuid that the document declares; the query has no other
    // variables to write.
    LoanAppInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() adapts UserLoanAppAdapter3 so that it reads Data from the response's JSON object.
   */
  override fun adapter(): Adapter<Data> = UserLoanAppAdapter3.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The identifier is constant for every instance and does not change with loanAppGuid.
   */
  override fun id(): String = "52dff56c81ae869bc19e73c829186e79668c31e893a1171cc3533748958e212f"

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * Identity rests on loanAppGuid alone. Two instances with the same guid are equal and share
   * loanAppGuid.hashCode(), so equals and hashCode agree.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetVOIELoanAppDetailsQuery) return false

    if (this.loanAppGuid != other.loanAppGuid) return false

    return true
  }

  override fun hashCode(): Int {
    var result = loanAppGuid.hashCode()
    return result
  }

  override fun toString(): String {
    val mutableList = mutableListOf<String>()
    mutableList.add("loanAppGuid=$loanAppGuid")
    return "GetVOIELoanAppDetailsQuery(${mutableList.joinToString(", ")})"
  }

  /**
   * userLoanApp is nullable, so callers must check for an absent application before reaching the
   * borrowers.
   */
  data class Data(
    val userLoanApp: UserLoanApp?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (this.userLoanApp != other.userLoanApp) return false

      return true
    }

    override fun hashCode(): Int {
      var result = userLoanApp.hashCode()
      return result
    }

    override fun toString(): String {
      val mutableList = mutableListOf<String>()
      mutableList.add("user_loan_app=$userLoanApp")
      return "Data(${mutableList.joinToString(", ")})"
    }
  }

  /**
   * borrower is declared non-null while coBorrower is nullable. A built UserLoanApp therefore
   * always has a borrower object, and a missing co-borrower shows up as null.
   */
  data class UserLoanApp(
    val borrower: Borrower,
    val coBorrower: CoBorrower?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserLoanApp) return false

      if (this.borrower != other.borrower) return false
      if (this.coBorrower != other.coBorrower) return false

      return true
    }

    override fun hashCode(): Int {
      // With coBorrower null, the second step adds 0, so the hash is borrower.hashCode() * 31; for
      // example, a borrower hash of 2 gives 62.
      var result = borrower.hashCode()
      result = 31 * result + coBorrower.hashCode()
      return result
    }

    override fun toString(): String {
      val mutableList = mutableListOf<String>()
      mutableList.add("borrower=$borrower")
      mutableList.add("co_borrower=$coBorrower")
      return "User_loan_app(${mutableList.joinToString(", ")})"
    }
  }

  /**
   * Borrower and CoBorrower have the same shape and hold the same fragment type, so code that
   * reads contact fields can treat both alike through vOIELoanAppBorrowerFragment.
   */
  data class Borrower(
    val typename: String,
    val vOIELoanAppBorrowerFragment: loan.graphql.VOIELoanAppBorrowerFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Borrower) return false

      if (this.typename != other.typename) return false
      if (this.vOIELoanAppBorrowerFragment != other.vOIELoanAppBorrowerFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + vOIELoanAppBorrowerFragment.hashCode()
      return result
    }

    override fun toString(): String {
      val mutableList = mutableListOf<String>()
      // Prints the GraphQL key __typename, not the Kotlin property name typename.
      mutableList.add("__typename=$typename")
      mutableList.add("vOIELoanAppBorrowerFragment=$vOIELoanAppBorrowerFragment")
      return "Borrower(${mutableList.joinToString(", ")})"
    }
  }

  data class CoBorrower(
    val typename: String,
    val vOIELoanAppBorrowerFragment: VOIELoanAppBorrowerFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CoBorrower) return false

      if (this.typename != other.typename) return false
      if (this.vOIELoanAppBorrowerFragment != other.vOIELoanAppBorrowerFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + vOIELoanAppBorrowerFragment.hashCode()
      return result
    }

    override fun toString(): String {
      val mutableList = mutableListOf<String>()
      mutableList.add("__typename=$typename")
      mutableList.add("vOIELoanAppBorrowerFragment=$vOIELoanAppBorrowerFragment")
      return "Co_borrower(${mutableList.joinToString(", ")})"
    }
  }

  /**
   * The document selects user_loan_app by guid and asks for __typename plus the fragment's six
   * contact fields on both people; ${'$'} produces the literal $ that marks GraphQL variables.
   */
  companion object {
    /**
     * The selection spreads VOIELoanAppBorrowerFragment while the Kotlin type is
     * VOIELoanAppBorrowerFragment, so renaming one does not rename the other. The fragment definition
     * must stay appended so both spreads resolve.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getVOIELoanAppDetails(${'$'}loanAppGuid: ID!) { user_loan_app(guid: ${'$'}loanAppGuid) { borrower { __typename ...VOIELoanAppBorrowerFragment } co_borrower { __typename ...VOIELoanAppBorrowerFragment } } }  fragment VOIELoanAppBorrowerFragment on UserLoanAppBorrower { first_name last_name email home_phone cell_phone work_phone }"

    /**
     * Matches the operation name getVOIELoanAppDetails inside OPERATION_DOCUMENT, and name()
     * returns it.
     */
    const val OPERATION_NAME: String = "getVOIELoanAppDetails"
  }
  typealias GetVOIELoanAppDetailsData = Data
}
