/*
 * Fetches the borrower and co-borrower of one loan, chosen by loanGuid, as a GraphQL query run by
 * the Apollo Kotlin runtime. The runtime writes the variables through serializeVariables and sends
 * document() and name(). It then reads the response into the nested Data, Loan, Borrower and
 * CoBorrower classes through adapter(). Both person nodes keep their __typename next to the same
 * AUSLoanBorrowerFragment, so the name fields arrive as that shared fragment type rather than as
 * fields of each node. An instance holds only loanGuid and keeps no other state.
 */
package app.graphql

import app.graphql.adapter.LoanAdapter7
import app.graphql.adapter.LoanGuidInputAdapter6
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.AUSLoanBorrowerFragment

class GetAUSLoanBorrowersQuery(
  val loanGuid: String,
) : Query<GetAUSLoanBorrowersQuery.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to LoanGuidInputAdapter6; the document declares a single non-null $loanGuid, so
    // whatever the adapter writes must supply that variable.
    LoanGuidInputAdapter6.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps LoanAdapter7 so that it reads Data from the response's JSON object.
   */
  override fun adapter(): Adapter<Data> = LoanAdapter7.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Returns one fixed identifier for every instance, whatever loanGuid holds.
   */
  override fun id(): String = "352c42aee4bc1fdc97e1a671082d5e2f7adbf66aa878c92acc5e611e93202251"

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * A query's identity is its only variable, so two instances built for the same loanGuid compare
   * equal, and hashCode below gives them the same hash.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetAUSLoanBorrowersQuery) return false

    if (this.loanGuid != other.loanGuid) return false

    return true
  }

  override fun hashCode(): Int {
    // With a single field, the hash is just loanGuid.hashCode(); no 31 mixing step is needed.
    var result = loanGuid.hashCode()
    return result
  }

  override fun toString(): String {
    val mutableList = mutableListOf<String>()
    mutableList.add("loanGuid=$loanGuid")
    return "GetAUSLoanBorrowersQuery(${mutableList.joinToString(", ")})"
  }

  /**
   * loan is nullable, so callers must handle a Data that carries no loan before reading borrowers.
   */
  data class Data(
    val loan: Loan?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (this.loan != other.loan) return false

      return true
    }

    override fun hashCode(): Int {
      // In Kotlin, hashCode on a null receiver returns 0, so Data(loan = null) hashes to 0 without
      // a null check.
      var result = loan.hashCode()
      return result
    }

    override fun toString(): String {
      val mutableList = mutableListOf<String>()
      mutableList.add("loan=$loan")
      return "Data(${mutableList.joinToString(", ")})"
    }
  }

  /**
   * Every property is nullable, so a loan without a co-borrower simply has coBorrower == null.
   */
  data class Loan(
    val loanNumber: String?,
    val loanPurpose: String?,
    val borrower: Borrower?,
    val coBorrower: CoBorrower?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Loan) return false

      if (this.loanNumber != other.loanNumber) return false
      if (this.loanPurpose != other.loanPurpose) return false
      if (this.borrower != other.borrower) return false
      if (this.coBorrower != other.coBorrower) return false

      return true
    }

    override fun hashCode(): Int {
      // This is the usual 31-multiplier fold. With all four fields null, each step adds 0 and the
      // result is 0. With only loanNumber set, to a string whose hash is h, the result is h *
      // 29791 (31 cubed), wrapping on Int overflow.
      var result = loanNumber.hashCode()
      result = 31 * result + loanPurpose.hashCode()
      result = 31 * result + borrower.hashCode()
      result = 31 * result + coBorrower.hashCode()
      return result
    }

    override fun toString(): String {
      val mutableList = mutableListOf<String>()
      // The labels use the GraphQL field names, loan_number and co_borrower, not the Kotlin
      // property names.
      mutableList.add("loan_number=$loanNumber")
      mutableList.add("loan_purpose=$loanPurpose")
      mutableList.add("borrower=$borrower")
      mutableList.add("co_borrower=$coBorrower")
      return "Loan(${mutableList.joinToString(", ")})"
    }
  }

  /**
   * Both the typename and the fragment are compared, so identical name fields under different
   * typenames do not make two nodes equal.
   */
  data class Borrower(
    val typename: String,
    val aUSLoanBorrowerFragment: loan.graphql.AUSLoanBorrowerFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Borrower) return false

      if (this.typename != other.typename) return false
      if (this.aUSLoanBorrowerFragment != other.aUSLoanBorrowerFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + aUSLoanBorrowerFragment.hashCode()
      return result
    }

    override fun toString(): String {
      val mutableList = mutableListOf<String>()
      mutableList.add("__typename=$typename")
      mutableList.add("aUSLoanBorrowerFragment=$aUSLoanBorrowerFragment")
      return "Borrower(${mutableList.joinToString(", ")})"
    }
  }

  data class CoBorrower(
    val __typename: String,
    val aUSLoanBorrowerFragment: loan.graphql.AUSLoanBorrowerFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CoBorrower) return false

      if (this.__typename != other.__typename) return false
      if (this.aUSLoanBorrowerFragment != other.aUSLoanBorrowerFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + aUSLoanBorrowerFragment.hashCode()
      return result
    }

    override fun toString(): String {
      val mutableList = mutableListOf<String>()
      mutableList.add("__typename=$__typename")
      mutableList.add("aUSLoanBorrowerFragment=$aUSLoanBorrowerFragment")
      return "Co_borrower(${mutableList.joinToString(", ")})"
    }
  }

  companion object {
    /**
     * The getter returns the same literal on each access, and ${'$'} puts a literal $ into the
     * text for the variable references. The fragment definition after the query body must stay in
     * the string, because both borrower and co_borrower spread ...AUSLoanBorrowerFragment and
     * GraphQL requires every spread fragment to be defined in the document.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getAUSLoanBorrowers(${'$'}loanGuid: ID!) { loan(guid: ${'$'}loanGuid) { loan_number loan_purpose borrower { __typename ...AUSLoanBorrowerFragment } co_borrower { __typename ...AUSLoanBorrowerFragment } } }  fragment AUSLoanBorrowerFragment on LoanBorrower { first_name last_name }"

    /**
     * Must equal the operation name inside OPERATION_DOCUMENT, and name() returns it.
     */
    const val OPERATION_NAME: String = "getAUSLoanBorrowers"
  }
  typealias GetAUSLoanBorrowersData = Data
}
