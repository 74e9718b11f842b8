/*
 * Describes the loanDocFoldersForLoanApp GraphQL query for the Apollo Kotlin runtime, which takes
 * one required loan app guid and asks for that app's document folders. serializeVariables passes
 * this query to LoanAppGuidInputAdapter, adapter() wraps UserLoanAppQueryAdapter to read the reply
 * into Data, and document() supplies the query text together with the fragments it uses.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

import app.graphql.adapter.LoanAppGuidInputAdapter
import app.graphql.adapter.UserLoanAppQueryAdapter
import loan.graphql.LoanDocFolderFragment
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

data class LoanDocFoldersForLoanAppQuery(
    val loanAppGuid: String,
) : Query<LoanDocFoldersForLoanAppQuery.Data> {
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = LoanAppGuidInputAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = UserLoanAppQueryAdapter.obj()

    override fun document(): String = LoanDocFoldersForLoanAppCompanion.document()

    override fun id(): String = "7f6b475eaf75ca35a7c21f2485b67876f70a707821bc1d285b24f92e4025db39"

    override fun name(): String = "loanDocFoldersForLoanApp"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    companion object LoanDocFoldersForLoanAppCompanion {
        // LoanDocFolderFragment itself spreads LoanDocFragment, so both fragment definitions have
        // to stay in this one string for the document to be valid GraphQL.
        fun document(): String =
                "query loanDocFoldersForLoanApp(\$loanAppGuid: ID!) { user_loan_app(guid: \$loanAppGuid) { loan_doc_folders { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"
    }

    /**
     * userLoanApp, its folder list and each folder in LoanDocFoldersUserLoanApp are all nullable,
     * so readers check every level before walking the folders.
     */
    data class Data(
      val userLoanApp: LoanDocFoldersUserLoanApp?,
    ) : Query.Data

    data class User_loan_app(
        val loan_doc_folders: List<LoanDocFolder>?,
    )

    data class LoanDocFolder(
        val __typename: String,
        val loanDocFolderFragment: LoanDocFolderFragment,
    )
  data class LoanDocFoldersUserLoanApp(
    val loanDocFolders: List<LoanDocFolder?>?,
  )
  /**
   * A second name for Data, usable where the bare name Data would clash.
   */
  typealias LoanDocFoldersForLoanAppData = Data
}
