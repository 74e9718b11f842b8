package app.graphql

import app.graphql.adapter.LoanAppGuidInputAdapter
import app.graphql.adapter.UserLoanAppQueryAdapter
import loan.graphql.LoanDocFolderFragment
import i6.b_2
import i6.d
import i6.e0_2
import i6.i0_2
import i6.p_2
import java.io.IOException
import m6.g_2

/**
 * loanAppGuid is non-null to match the ID! variable in the document.
 */
data class LoanDocFoldersForLoanAppQuery(
    val loanAppGuid: String,
) : i0_2<LoanDocFoldersForLoanAppQuery.Data> {
    @Throws(IOException::class)
    override fun a(writer: g_2, customScalarAdapters: p_2) = LoanAppGuidInputAdapter.serializeVariables(writer, customScalarAdapters, this)

    override fun b(): b_2<Data> = UserLoanAppQueryAdapter.d()

    override fun c(): String = LoanDocFoldersForLoanAppCompanion.document()

    override fun id(): String = "7f6b475eaf75ca35a7c21f2485b67876f70a707821bc1d285b24f92e4025db39"

    override fun name(): String = "loanDocFoldersForLoanApp"

    companion object LoanDocFoldersForLoanAppCompanion {
        /**
         * LoanDocFolderFragment spreads LoanDocFragment, so both fragment definitions must stay in
         * this string.
         */
        fun document(): String =
                "query loanDocFoldersForLoanApp(\$loanAppGuid: ID!) { user_loan_app(guid: \$loanAppGuid) { loan_doc_folders { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"
    }

    /**
     * user_loan_app and loan_doc_folders are separately nullable, so a missing app and a missing
     * folder list are two distinct null cases.
     */
    data class Data(
        val user_loan_app: User_loan_app?,
    ) : e0_2.a_2

    data class User_loan_app(
        val loan_doc_folders: List<Loan_doc_folder>?,
    )

    data class Loan_doc_folder(
        val __typename: String,
        val loanDocFolderFragment: LoanDocFolderFragment,
    )
}
