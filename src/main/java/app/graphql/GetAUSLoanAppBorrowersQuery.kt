/*
 * Describes one GraphQL query that fetches the borrower and the optional co-borrower of a loan
 * application by its guid, for the Apollo runtime. The runtime calls serializeVariables to write
 * the guid variable, sends the text from document() under the name and id shown, and parses the
 * reply into Data with the adapter from adapter(). In Data, each person keeps its __typename next
 * to the shared borrower fragment.
 */
package app.graphql

import app.graphql.adapter.LoanAppGuidInputAdapter2
import app.graphql.adapter.UserLoanAppAdapter
import loan.graphql.BorrowerFragment
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetAusLoanAppBorrowersQuery(
  val loanAppGuid: String,
) : Query<GetAusLoanAppBorrowersQuery.Data> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is handed to the adapter, which receives this whole query instance rather
    // than the bare guid.
    LoanAppGuidInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UserLoanAppAdapter.obj()

  override fun document(): String = GetAUSLoanAppBorrowersQueryCompanion.document()

  override fun id(): String = "e76d941049f83dac0a15aaa9c007a6c23031fe0ed82b93eab2d4bdd5d28334c6"

  override fun name(): String = "getAUSLoanAppBorrowers"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  data class Data(
    val userLoanApp: UserLoanApp?,
  ) : Query.Data

  /**
   * borrower is non-null and coBorrower is nullable, so a reply without a co-borrower still
   * parses.
   */
  data class UserLoanApp(
    val borrower: Borrower,
    val coBorrower: CoBorrower?,
  )

  data class Borrower(
    val typename: String,
    val aUSLoanAppBorrowerFragment: BorrowerFragment,
  )

  data class CoBorrower(
    val typename: String,
    val aUSLoanAppBorrowerFragment: BorrowerFragment,
  )

  companion object GetAUSLoanAppBorrowersQueryCompanion {
    fun document(): String =
        "query getAUSLoanAppBorrowers(\$loanAppGuid: ID!) { user_loan_app(guid: \$loanAppGuid) { borrower { __typename ...AUSLoanAppBorrowerFragment } co_borrower { __typename ...AUSLoanAppBorrowerFragment } } }  fragment AUSLoanAppBorrowerFragment on UserLoanAppBorrower { first_name last_name }"
  }
}
