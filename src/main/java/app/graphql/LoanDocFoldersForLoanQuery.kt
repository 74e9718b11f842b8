/*
 * Describes one GraphQL read that fetches the document folders of a single loan, with each
 * folder's documents, and binds it to Apollo's Query contract. A caller builds the query with an
 * optional loan id. LoanIdInputAdapter writes that variable. LoanAdapter4 reads the JSON reply
 * into the nested Data, Loan and LoanDocFolder classes.
 */
package app.graphql

import app.graphql.adapter.LoanAdapter4
import app.graphql.adapter.LoanIdInputAdapter
import loan.graphql.LoanDocFolderFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional keeps leaving $loanID out (Absent, the default) apart from sending an explicit null
 * (Present(null)). The document declares the variable as a nullable ID, so either form is allowed.
 */
data class LoanDocFoldersForLoanQuery(
  val loanID: Optional<String?> = Optional.Absent
) : Query<LoanDocFoldersForLoanQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanIdInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() adapts LoanAdapter4 so that it reads a whole JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = LoanAdapter4.obj()

  /**
   * In the document string, ${'$'} puts a literal dollar sign into the Kotlin text, so the server
   * sees $loanID. Both fragments are appended after the query so that the spreads inside it
   * resolve.
   */
  companion object {
    const val OPERATION_ID: String =
        "e96560f54e7230c671f6876de3185bd2282bb2528af5245a4276ef16c775aeab"

    private const val OPERATION_NAME: String = "loanDocFoldersForLoan"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * query loanDocFoldersForLoan($loanID: ID) {
     *   loan(guid: $loanID) {
     *     loan_doc_folders {
     *       __typename
     *       ...LoanDocFolderFragment
     *     }
     *   }
     * }
     * fragment LoanDocFragment on LoanDoc {
     *   id
     *   guid
     *   borrower_completed_at
     *   image_url
     *   name
     *   status
     *   notes
     *   can_view
     * }
     * fragment LoanDocFolderFragment on LoanDocFolder {
     *   guid
     *   name
     *   status
     *   status_message
     *   borrower_complete_count
     *   borrower_marked_completed_at
     *   loan_docs {
     *     __typename
     *     ...LoanDocFragment
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query loanDocFoldersForLoan(${'$'}loanID: ID) { loan(guid: ${'$'}loanID) { loan_doc_folders { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"
  }

  /**
   * Data, Loan and LoanDocFolder mirror the selection set. The loan, the folder list and each
   * entry in that list may all be null, so readers have to check every level.
   */
  data class Data(
    val loan: Loan?
  ) : Query.Data

  data class Loan(
    val loanDocFolders: List<LoanDocFolder?>?,
  )

  /**
   * typename holds the __typename that the document asks for beside the fragment spread. The
   * folder's own fields sit in loanDocFolderFragment.
   */
  data class LoanDocFolder(
    val typename: String,
    val loanDocFolderFragment: loan.graphql.LoanDocFolderFragment,
  )
}
