package app.loan2

import app.graphql.LoanDocFoldersForAppUserQuery
import app.graphql.LoanDocFoldersForLoanAppQuery
import app.graphql.LoanDocFoldersForLoanQuery
import app.graphql.LoanDocQuery
import app.loan.DocStatus
import app.loan.LoanDoc
import app.loan.LoanDocFolder
import com.apollographql.apollo3.api.ApolloResponse
import loan.graphql.LoanDocFolderFragment

// The loan repository's document queries as loan documents and folders.

/** The document the query found; a response without one fails with NoSuchElementException. */
fun ApolloResponse<LoanDocQuery.Data>.convert(): LoanDoc =
    data?.document?.loanDocFragment?.let(LoanDoc.RECORD_TO_LOAN_DOC)
        ?: throw NoSuchElementException("Document not found")

fun ApolloResponse<LoanDocFoldersForAppUserQuery.Data>.convert(): List<LoanDocFolder> =
    data?.appUser?.loanDocFolders.orEmpty().mapNotNull { it?.loanDocFolderFragment?.toLoanDocFolder() }

@JvmName("convertLoanFolders")
fun ApolloResponse<LoanDocFoldersForLoanQuery.Data>.convert(): List<LoanDocFolder> =
    data?.loan?.loanDocFolders.orEmpty().mapNotNull { it?.loanDocFolderFragment?.toLoanDocFolder() }

@JvmName("convertLoanAppFolders")
fun ApolloResponse<LoanDocFoldersForLoanAppQuery.Data>.convert(): List<LoanDocFolder> =
    data?.userLoanApp?.loanDocFolders.orEmpty().mapNotNull { it?.loanDocFolderFragment?.toLoanDocFolder() }

/** A folder and its documents; the loan refs are set afterwards by assignLoanId/assignLoanAppId. */
fun LoanDocFolderFragment.toLoanDocFolder(): LoanDocFolder = LoanDocFolder(
    id = guid,
    borrower_complete_count = borrower_complete_count ?: 0,
    borrower_marked_completed_at = borrower_marked_completed_at,
    guid = guid,
    mivoVio = mivoVio.orEmpty().mapNotNull { it?.loanDocFragment?.let(LoanDoc.RECORD_TO_LOAN_DOC) },
    name = name ?: "",
    status = DocStatus.fromString(status) ?: DocStatus.UNDEFINED,
    status_message = status_message ?: ""
)
